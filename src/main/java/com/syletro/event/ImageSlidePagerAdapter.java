/*
 * Feeds a pager with one ImageSlidePageFragment per entry of the images list, passing that entry
 * as the IMAGE_URL argument; getCount and getItem both read the same list, so page positions map
 * straight to list indices.
 */
package com.syletro.event;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public final class ImageSlidePagerAdapter extends FragmentStatePagerAdapter {
    public final ArrayList images;

    public ImageSlidePagerAdapter(FragmentManager fragmentManager, ArrayList arrayList) {
        super(fragmentManager, 1);
        this.images = arrayList;
    }

    @Override // androidx.viewpager.widget.PagerAdapter
    public final int getCount() {
        return this.images.size();
    }

    @Override // androidx.fragment.app.FragmentStatePagerAdapter
    public final Fragment getItem(int i) {
        // Entries are cast to String, so a non-String element fails with ClassCastException when
        // its page is created.
        String str = (String) this.images.get(i);
        ImageSlidePageFragment imageSlidePageFragment = new ImageSlidePageFragment();
        Bundle bundle = new Bundle();
        bundle.putString("IMAGE_URL", str);
        imageSlidePageFragment.setArguments(bundle);
        return imageSlidePageFragment;
    }
}
