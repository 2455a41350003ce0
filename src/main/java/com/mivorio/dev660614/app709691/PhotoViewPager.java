/*
 * A plain ViewPager plus one package-visible field; the two-argument constructor is the one that
 * layout inflation calls.
 */
package com.mivorio.dev660614.app709691;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The photo viewer's pager.
 */
public class PhotoViewPager extends ViewPager {
    /**
     * A page that was taken away; the screen clears it when a page is selected.
     */
    Fragment deletedFragment;

    /**
     * For a pager built in code rather than inflated.
     */
    public PhotoViewPager(Context context) {
        super(context);
    }

    public PhotoViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
