/*
 * Supplies DiffUtil with the owner's live items as the old list and the list given at construction
 * as the new one, comparing entries by equals.
 */
package app.lifeindex.scene;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.Objects;

public class LifeIndexDiffCallback extends DiffUtil.Callback {
    public final LifeIndexSceneHelper owner;
    public final ArrayList newList;

    public LifeIndexDiffCallback(LifeIndexSceneHelper owner, ArrayList newList) {
        this.owner = owner;
        this.newList = newList;
    }

    @Override
    public boolean areItemsTheSame(int oldIndex, int newIndex) {
        // Identity uses the same equals as contents, so an entry whose fields change counts as
        // removed and inserted.
        return Objects.equals(owner.items.get(oldIndex), newList.get(newIndex));
    }

    @Override
    public boolean areContentsTheSame(int oldIndex, int newIndex) {
        return Objects.equals(owner.items.get(oldIndex), newList.get(newIndex));
    }

    @Override
    public int getNewListSize() {
        return newList.size();
    }

    @Override
    public int getOldListSize() {
        return owner.items.size();
    }
}
