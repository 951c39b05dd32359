/*
 * Shows a bottom exit dialog that asks for a star rating and fills one promo slot below it with a
 * native ad, a gift app, or nothing. onViewCreated finds the views and sends their clicks to
 * onClick. It picks the slot from the ad-removal flag, the gift-only flag, whether the shared
 * native ad layout holds a child, and whether any gift app is missing. Four or five stars open the
 * store page and store APP_RATE at once, while one to three stars only arm the rate button, which
 * stores APP_RATE when tapped. Back, the exit button and a change of orientation dismiss the
 * dialog, and back and exit also finish the host activity.
 */
package app.promotion.exit;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.DialogFragment;
import androidx.transition.ViewGroupUtilsApi14;

import com.airbnb.lottie.LottieAnimationView;
import com.fenvaro.promotion.ads.helper.AdsHelper;
import com.fenvaro.promotion.ads.widget.view.MarqueeButton;

import promo.sdk.core.main.AdItem;
import promo.sdk.core.main.AdUtils;
import app.promotion.ImageLoader;
import promo.sdk.core.main.util.LayoutUtils;
import app.resources.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Random;

import net.fenvaro.android.xmlparser.gift.GiftConfig;

public class RateDialog extends DialogFragment implements View.OnClickListener {
    public static final String TAG = RateDialog.class.getCanonicalName();

    /**
     * Orientation seen when the view was created; onConfigurationChanged compares against it.
     */
    public int orientation;

    public Group rateGroup;
    /**
     * The five star icons in order, so a star's list index is its star count minus one.
     */
    public List<View> starViews;
    public SparseIntArray starIconMap;
    public LottieAnimationView animationView;
    public MarqueeButton rateButton;
    public ConstraintLayout giftLayout;

    /**
     * Gift bound by bindGift, taken from the first entry of gifts; the gift click branch in
     * onClick does nothing while it is null.
     */
    public AdItem gift;
    /**
     * Taken from AdUtils.giftItems in onViewCreated; it may be null or empty, and both readers
     * check for that.
     */
    public ArrayList<AdItem> gifts;
    /**
     * Default shared preferences where a finished rating is recorded under APP_RATE.
     */
    public SharedPreferences preferences;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored instance is dismissed at once instead of rebuilt, so only a fresh show gets
        // the style and the slot choice below.
        if (savedInstanceState != null) {
            dismissAllowingStateLoss();
        } else {
            setStyle(STYLE_NORMAL, R.style.Promotion_Dialog_Bottom_Exit);
        }
    }

    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // The Dialog first handles back itself, then the fragment is also dismissed and the host
        // activity finished, so back leaves the screen like the exit button.
        return new Dialog(requireContext(), getTheme()) {
            @Override
            public void onBackPressed() {
                super.onBackPressed();
                dismissAllowingStateLoss();
                requireActivity().finish();
            }
        };
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(true);
            Window window = getDialog().getWindow();
            if (window != null) {
                int naviBackground = ContextCompat.getColor(getDialog().getContext(), R.color.promotion_exit_dialog_background_color);
                // Alpha 51 of 255 gives the bar about 20% opacity; from Android M the opaque
                // colour set next replaces it.
                window.setNavigationBarColor(ColorUtils.setAlphaComponent(naviBackground, 51));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    window.setNavigationBarColor(naviBackground);
                }
            }
        }
        // attachToRoot is false because the DialogFragment places the returned view in the dialog
        // itself.
        return inflater.inflate(R.layout.layout_dialog_bottom_rate, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        orientation = getResources().getConfiguration().orientation;
        FrameLayout contentLayout = view.findViewById(R.id.layout_content);
        FrameLayout adContentLayout = view.findViewById(R.id.ads_content_layout);
        rateGroup = view.findViewById(R.id.group_rate);
        Group starGroup = view.findViewById(R.id.group_star);
        AppCompatImageView firstIcon = view.findViewById(R.id.iv_1_star);
        AppCompatImageView secondIcon = view.findViewById(R.id.iv_2_star);
        AppCompatImageView thirdIcon = view.findViewById(R.id.iv_3_star);
        AppCompatImageView fourthIcon = view.findViewById(R.id.iv_4_star);
        AppCompatImageView fifthIcon = view.findViewById(R.id.iv_5_star);
        AppCompatImageView ivIcon = view.findViewById(R.id.iv_icon);
        animationView = view.findViewById(R.id.animation_view);
        giftLayout = view.findViewById(R.id.layout_gift);
        AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
        AppCompatTextView tvDescription = view.findViewById(R.id.tv_description);
        Button exitButton = view.findViewById(R.id.btn_exit);
        MarqueeButton installButton = view.findViewById(R.id.btn_install);
        rateButton = view.findViewById(R.id.btn_rate);

        preferences = PreferenceManager.getDefaultSharedPreferences(requireContext());

        boolean removeAds = AdUtils.isAdRemoved(requireContext());
        gifts = AdUtils.giftItems;

        List<View> starViews = Arrays.asList(firstIcon, secondIcon, thirdIcon, fourthIcon, fifthIcon);

        rateGroup.setVisibility(View.VISIBLE);
        // In right-to-left layouts the animation is mirrored horizontally.
        if (LayoutUtils.isRtl(requireContext()))
            animationView.setScaleX(-1f);

        // Copied from the fixed-size Arrays.asList view into a mutable list; onClick maps a tapped
        // star to its position with indexOf.
        this.starViews = new ArrayList<>(starViews);
        starIconMap = new SparseIntArray();
        starIconMap.put(0, R.drawable.ic_rating_1_star);
        starIconMap.put(1, R.drawable.ic_rating_2_star);
        starIconMap.put(2, R.drawable.ic_rating_3_star);
        starIconMap.put(3, R.drawable.ic_rating_4_star);
        starIconMap.put(4, R.drawable.ic_rating_5_star);
        // The listener reads animationView, which is assigned above, and swaps in the star group
        // when the animation ends.
        animationView.addAnimatorListener(new AnimationEndListener(this, starGroup));


        for (View starView : this.starViews) {
            starView.setOnClickListener(this);
        }
        // With ads removed, both the gift and ad areas are hidden; in gift-only mode the gift
        // shows when the list has entries; otherwise the native ad and the gift compete below.
        if (removeAds) {
            giftLayout.setVisibility(View.GONE);
            adContentLayout.setVisibility(View.GONE);
        } else if (AdUtils.isGiftOnly(requireContext())) {

            if (gifts != null && !gifts.isEmpty())
                bindGift(tvTitle, tvDescription, ivIcon, installButton);
            else
                giftLayout.setVisibility(View.GONE);
            adContentLayout.setVisibility(View.GONE);
        } else {

            // AdsHelper owns this single native ad view and can hand it to other screens; it
            // counts as usable only when it already holds a child.
            FrameLayout adLayout = AdsHelper.getInstance(requireActivity().getApplication()).nativeAdLayout;

            boolean adNotNull = adLayout != null && adLayout.getChildCount() > 0;
            boolean giftNotNull = gifts != null && !gifts.isEmpty();

            // true when at least one gift app is not installed yet
            boolean giftAppsInstall = false;
            // With a null or empty list the flag stays false. The loop stops at the first gift for
            // which isPackageInstalled is false, and the inversion makes the flag true only in that case.
            if (giftNotNull) {
                for (AdItem ad : gifts) {
                    giftAppsInstall = ViewGroupUtilsApi14.isPackageInstalled(requireActivity(), ad.packageName);
                    if (!giftAppsInstall)
                        break;
                }
                giftAppsInstall = !giftAppsInstall;
            }

            if (giftAppsInstall && adNotNull) {

                Random random = new Random(System.currentTimeMillis());
                // nextInt(2) returns 0 or 1, so when a missing gift app and a loaded ad both
                // exist, each is picked about half the time.
                int showAd = random.nextInt(2);
                if (showAd == 0) {
                    showNativeAd(adLayout, adContentLayout);
                    giftLayout.setVisibility(View.GONE);
                } else {
                    bindGift(tvTitle, tvDescription, ivIcon, installButton);
                    adContentLayout.setVisibility(View.GONE);
                }
            } else if (adNotNull) {
                showNativeAd(adLayout, adContentLayout);
                giftLayout.setVisibility(View.GONE);
            } else if (giftAppsInstall) {
                bindGift(tvTitle, tvDescription, ivIcon, installButton);
                adContentLayout.setVisibility(View.GONE);
            } else {
                giftLayout.setVisibility(View.GONE);
                adContentLayout.setVisibility(View.GONE);
            }
        }


        // These four views, the stars and, after bindGift, the gift views all route their clicks
        // to onClick.
        view.findViewById(R.id.layout_exit).setOnClickListener(this);
        contentLayout.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        exitButton.setOnClickListener(this);
    }

    /**
     * Binds the first gift's texts and icon and wires its click targets; with a null or empty list
     * it does nothing and leaves the gift layout's visibility as it was.
     */
    public final void bindGift(AppCompatTextView tvTitle, AppCompatTextView tvDescription, AppCompatImageView ivIcon, MarqueeButton installButton) {
        if (gifts != null && !gifts.isEmpty()) {

            // This ends true only when isPackageInstalled is true for every gift, which hides the whole gift
            // block. The texts below are still bound.
            boolean giftInstalled = false;
            for (AdItem item : gifts) {
                giftInstalled = ViewGroupUtilsApi14.isPackageInstalled(requireActivity(), item.packageName);
                if (!giftInstalled)
                    break;
            }
            giftLayout.setVisibility(giftInstalled ? View.GONE : View.VISIBLE);

            // However many gifts are installed, the title, description, icon and download target
            // all come from the first entry.
            gift = gifts.get(0);

            Map<String, String> titleMap = GiftConfig.getTitleMap(requireContext());
            GiftConfig.setTitle(tvTitle, titleMap, gift.title, gift.title);
            Map<String, String> contentMap = GiftConfig.getDescriptionMap(requireContext());
            GiftConfig.setDescription(tvDescription, contentMap, gift.subtitle, gift.description);

            ImageLoader imageLoader = new ImageLoader();
            // loadBitmap gets the image host, the gift and a WeatherFetcher wrapping the icon
            // view; a non-null bitmap returned here is set on the icon right away.
            Bitmap bitmap = imageLoader.loadBitmap(AdUtils.imageHost, gift, new WeatherFetcher(ivIcon));
            if (bitmap != null)
                ivIcon.setImageBitmap(bitmap);

            giftLayout.setOnClickListener(this);
            installButton.setOnClickListener(this);
        }
    }

    /**
     * Moves the shared native ad view into this dialog's ad container and recolours its headline
     * and body with the dialog's text colours.
     */
    public final void showNativeAd(FrameLayout nativeAdLayout, FrameLayout adContentLayout) {
        // A View can have only one parent, so it is detached from its previous container first;
        // removeAllViews clears every child of that container, not only the ad.
        if (nativeAdLayout.getParent() != null)
            ((ViewGroup) nativeAdLayout.getParent()).removeAllViews();
        adContentLayout.removeAllViews();
        adContentLayout.addView(nativeAdLayout);

        // The background of the ad root's parent is made transparent so the dialog's own
        // background shows through.
        View adRoot = nativeAdLayout.findViewById(R.id.native_ads_layout);
        if (null != adRoot.getParent() && adRoot.getParent() instanceof ViewGroup) {
            ((ViewGroup) adRoot.getParent()).setBackgroundColor(Color.TRANSPARENT);
        }
        TextView tvTitle = nativeAdLayout.findViewById(R.id.ads_headline_text_view);
        TextView adsBody = nativeAdLayout.findViewById(R.id.ads_body_text_view);

        int titleColor = ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_primary);
        int subTitleColor = ContextCompat.getColor(requireContext(), R.color.promotion_exit_dialog_text_color_secondary);

        tvTitle.setTextColor(titleColor);
        adsBody.setTextColor(subTitleColor);
    }

    @Override
    public void onClick(View v) {
        // A single handler for every registered view, dispatched on the view id.
        int id = v.getId();
        if (id == R.id.iv_1_star || id == R.id.iv_2_star || id == R.id.iv_3_star) {
            rateButton.setEnabled(true);

            if (animationView.isAnimating()) {
                animationView.setVisibility(View.INVISIBLE);
                animationView.cancelAnimation();
            }

            // The index is 0 to 2 here; stars up to and including it are selected and the rest
            // cleared, so tapping the third star (index 2) selects the first three.
            int index = starViews.indexOf(v);
            for (int i = 0; i < starViews.size(); i++) {
                starViews.get(i).setSelected(i <= index);
            }

            // The zero-based index is kept as the button tag for the rate branch below.
            rateButton.setTag(index);
        } else if (id == R.id.iv_4_star || id == R.id.iv_5_star) {
            // four or five stars go straight to the store rating
            if (LayoutUtils.useAlternativeRate()) {
                // useAlternativeRate chooses between the app's own store page helper and the store
                // page for this package name.
                ViewGroupUtilsApi14.openOwnStorePage(requireActivity());
            } else {
                ViewGroupUtilsApi14.openStorePage(requireActivity(), requireContext().getPackageName());
            }
            Toast.makeText(requireContext(), R.string.fenvaro_rate_feedback_message, Toast.LENGTH_SHORT).show();
            preferences.edit().putBoolean("APP_RATE", true).apply();
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_rate) {
            // The tag stays null until a one- to three-star tap, so tapping rate before any star
            // only dismisses.
            if (rateButton.getTag() != null) {
                int starCount = (int) rateButton.getTag();
                // With five stars the bound is 5 - 2 = 3, so the tags 0, 1 and 2 set above all
                // show the submitted toast and record APP_RATE.
                if (starCount < starViews.size() - 2) {
                    Toast.makeText(requireContext(), R.string.rate_submitted, Toast.LENGTH_SHORT).show();
                    preferences.edit().putBoolean("APP_RATE", true).apply();
                }

            }
            dismissAllowingStateLoss();
        } else if (id == R.id.btn_exit || id == R.id.layout_content) {
            // Tapping the content area only dismisses, while the exit button also finishes the
            // host activity.
            dismissAllowingStateLoss();
            if (id == R.id.btn_exit)
                requireActivity().finish();
        } else if (id == R.id.layout_gift || id == R.id.btn_install) {
            if (gift != null) {
                // The referrer is percent-encoded, with %3D for = and %26 for &, so utm_source and
                // utm_medium travel together as one referrer value.
                AdUtils.download(requireActivity(), gift.packageName,
                        "&referrer=utm_source%3Dsamplesoft_exit_bottom_ad_" + AdUtils.getUtmSourceSuffix()
                                + "%26utm_medium%3Dclick_download");
            }
        }

    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A value other than the one recorded in onViewCreated means the device rotated, and the
        // dialog is dismissed instead of laid out again.
        if (newConfig.orientation != orientation)
            dismissAllowingStateLoss();
    }
}
