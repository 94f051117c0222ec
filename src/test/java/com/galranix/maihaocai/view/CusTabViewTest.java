/*
 * Binds two tab items into a CusTabView, lays it out and checks that its RecyclerView holds two
 * children, then binds an empty list and checks that none remain.
 */
package com.galranix.maihaocai.view;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galranix.maihaocai.R;
import com.galranix.maihaocai.model.ItemCusTabViewBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

/** Binding a new tab list replaces the shown tabs, an empty list included. */
@RunWith(RobolectricTestRunner.class)
public class CusTabViewTest {

    @Test
    public void bindingAnEmptyListClearsTheShownTabs() {
        CusTabView tabs = new CusTabView(RuntimeEnvironment.getApplication(), null);
        RecyclerView rv = tabs.findViewById(R.id.rv_tab);
        tabs.bindItems(Arrays.asList(new ItemCusTabViewBean("¥100", "得110元"), new ItemCusTabViewBean("¥200", "得230元")));
        // A RecyclerView adds child views only during layout, so each bind is followed by an
        // explicit measure and layout.
        layout(tabs);
        assertEquals(2, rv.getChildCount());
        tabs.bindItems(Collections.emptyList());
        layout(tabs);
        assertEquals(0, rv.getChildCount());
    }

    private static void layout(View view) {
        // The exact 800×100 specs give the RecyclerView a non-zero area to fill; at zero size it
        // would lay out no children.
        view.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 800, 100);
    }
}
