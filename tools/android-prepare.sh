#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars (their classes into target/classes),
# then runs Debian's aapt once over the app's and the libraries' resources: it writes every R class to
# target/generated-sources/r and the resource table Robolectric loads to target/resources.ap_.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r"
res=() packages=()
for f in "$t"/aars/*.aar; do
  n=$(basename "$f" .aar)
  if [ ! -d "$t/aar/$n" ] || [ "$f" -nt "$t/aar/$n" ]; then
    rm -rf "$t/aar/$n" && mkdir -p "$t/aar/$n" && unzip -q -o "$f" -d "$t/aar/$n"
    [ -f "$t/aar/$n/classes.jar" ] && unzip -q -o "$t/aar/$n/classes.jar" -d "$t/classes"
  fi
  [ -d "$t/aar/$n/res" ] && res+=(-S "$t/aar/$n/res")
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$t/aar/$n/AndroidManifest.xml" | head -1)")
done
# The app's own public androidx.transition.ViewGroupUtilsApi14 replaces the library's package-private class.
rm -f "$t"/classes/androidx/transition/ViewGroupUtilsApi14*.class
packages+=(app.resources app.weather.lib.common app.weather.lib.ui)
extra=$(IFS=:; echo "${packages[*]}")
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay -J "$t/generated-sources/r" -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" "${assets[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
