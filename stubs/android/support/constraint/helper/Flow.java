// Stand-in for ConstraintLayout 2's helper.Flow (constraint-layout 1.1.3, the version served, lacks it): small working
// replacement that constrains its referenced views into rows of at most maxElementsWrap views, each row a spread
// chain across the parent and each row below the one before with the vertical gap.
package android.support.constraint.helper;

import android.content.Context;
import android.support.constraint.ConstraintHelper;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import java.util.Arrays;

public class Flow extends ConstraintHelper {
    public static final int WRAP_ALIGNED = 2;

    private int maxElementsWrap = 1;
    private int verticalGap;
    private int[] appliedIds;

    public Flow(Context context) {
        super(context);
    }

    public void setMaxElementsWrap(int max) {
        this.maxElementsWrap = Math.max(1, max);
        appliedIds = null;
    }

    public void setVerticalGap(int gap) {
        this.verticalGap = gap;
        appliedIds = null;
    }

    public void setWrapMode(int mode) {
    }

    @Override
    public void updatePreLayout(ConstraintLayout container) {
        super.updatePreLayout(container);
        int[] ids = getReferencedIds();
        if (ids == null || Arrays.equals(ids, appliedIds)) {
            return;
        }
        appliedIds = ids.clone();
        int parent = ConstraintLayout.LayoutParams.PARENT_ID;
        for (int i = 0; i < ids.length; i++) {
            View view = container.findViewById(ids[i]);
            if (view == null || !(view.getLayoutParams() instanceof ConstraintLayout.LayoutParams)) {
                continue;
            }
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) view.getLayoutParams();
            int column = i % maxElementsWrap;
            int rowStart = i - column;
            boolean lastInRow = column == maxElementsWrap - 1 || i == ids.length - 1;
            lp.startToStart = column == 0 ? parent : ConstraintLayout.LayoutParams.UNSET;
            lp.startToEnd = column == 0 ? ConstraintLayout.LayoutParams.UNSET : ids[i - 1];
            lp.endToEnd = lastInRow ? parent : ConstraintLayout.LayoutParams.UNSET;
            lp.endToStart = lastInRow ? ConstraintLayout.LayoutParams.UNSET : ids[i + 1];
            if (rowStart == 0) {
                lp.topToTop = parent;
                lp.topToBottom = ConstraintLayout.LayoutParams.UNSET;
                lp.topMargin = 0;
            } else {
                lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
                lp.topToBottom = ids[rowStart - maxElementsWrap];
                lp.topMargin = verticalGap;
            }
            lp.validate();
            view.setLayoutParams(lp);
        }
    }
}
