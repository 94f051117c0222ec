/*
 * Checks the com.sunmi.widget components other than dialogs in a fresh AppCompatActivity. It
 * covers ListItem styled from an attribute set, SunmiTabLayout colours after a tap, the view
 * ToastUtils gives its toast, and OneDrawable's look in each view state. Each test builds its own
 * widget from code-built attributes instead of a layout file.
 */
package com.sunmi.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.sunmi.widget.item.ListItem;
import com.sunmi.widget.tab.SunmiTabLayout;
import com.sunmi.widget.util.OneDrawable;
import com.sunmi.widget.util.ToastUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SunmiWidgetsTest {
    private Activity activity;

    @Before
    public void openActivity() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @Test
    public void listItemAppliesItsAttributes() {
        // The custom styles let the explicit bg_color and title_color apply. hide_summary and
        // hide_left_lock hide those parts, while the right lock keeps its image.
        ListItem item = new ListItem(activity, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.layout_style, "custom").addAttribute(R.attr.hide_summary, "true")
                .addAttribute(R.attr.hide_left_lock, "true").addAttribute(R.attr.bg_style, "custom")
                .addAttribute(R.attr.bg_color, "#FF112233").addAttribute(R.attr.title_color, "#FF445566")
                .addAttribute(R.attr.title, "Label printer").addAttribute(R.attr.summary, "USB")
                .addAttribute(R.attr.left_prompt, "Left").addAttribute(R.attr.right_prompt, "Ready").build());
        TextView title = item.findViewById(R.id.title);
        TextView rightPrompt = item.findViewById(R.id.right_prompt);
        assertEquals("Label printer", title.getText().toString());
        // Colours compare as ARGB ints, so the expected value includes the FF alpha byte.
        assertEquals(0xFF445566, title.getCurrentTextColor());
        assertEquals("Ready", rightPrompt.getText().toString());
        assertEquals(View.VISIBLE, rightPrompt.getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.summary).getVisibility());
        assertEquals(View.GONE, item.findViewById(R.id.left_lock).getVisibility());
        assertNotNull(((android.widget.ImageView) item.findViewById(R.id.right_lock)).getDrawable());
        assertEquals(0xFF112233, ((ColorDrawable) item.getBackground()).getColor());

        // With the orange style, the background takes the orange resource colour, and the left
        // prompt, given no text, is GONE.
        ListItem orange = new ListItem(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.bg_style, "orange").build());
        assertEquals(ContextCompat.getColor(activity, R.color.orange), ((ColorDrawable) orange.getBackground()).getColor());
        assertEquals(View.GONE, orange.findViewById(R.id.left_prompt).getVisibility());
    }

    @Test
    public void tabLayoutSwitchesToTheTappedTabAndColoursIt() {
        // Style "1" selects the scheme checked below: white for the selected tab and 0x99FFFFFF,
        // white at alpha 153 of 255, for the rest.
        SunmiTabLayout tabs = new SunmiTabLayout(activity, Robolectric.buildAttributeSet().addAttribute(R.attr.style, "1").build());
        // Setting the tabs as content attaches them to the window before the click.
        activity.setContentView(tabs);
        tabs.addTab(tabs.newTab().setText("Sale"));
        tabs.addTab(tabs.newTab().setText("Orders"));
        // Clicking the second tab's view moves the selected position from 0 to 1.
        tabs.getTabAt(1).view.performClick();
        assertEquals(1, tabs.getSelectedTabPosition());
        int white = ContextCompat.getColor(activity, R.color.white);
        assertEquals(white, tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));
        assertEquals(0x99FFFFFF, tabs.getTabTextColors().getDefaultColor());
    }

    @Test
    public void toastUtilsShowsTheFormattedTextInItsOwnView() {
        ToastUtils.init(activity.getApplicationContext());
        ToastUtils.showShort("Printed %d labels", 3);
        // Idling the main looper runs anything ToastUtils posted, so ShadowToast already has the
        // toast.
        shadowOf(Looper.getMainLooper()).idle();
        View view = ShadowToast.getLatestToast().getView();
        // The toast carries its own view, a ViewGroup whose first child holds the formatted text:
        // "Printed %d labels" with 3 gives "Printed 3 labels".
        assertEquals("Printed 3 labels", ((TextView) ((ViewGroup) view).getChildAt(0)).getText().toString());
    }

    @Test
    public void oneDrawableDarkensWhenPressedAndFadesWhenDisabled() {
        // Enabled alone leaves no colour filter and full alpha 255. Pressing adds a filter that
        // darkens it. An empty state means disabled and drops alpha to 126, just under half of
        // 255.
        Drawable background = OneDrawable.get().createBgColor(activity, Color.RED);
        background.setState(new int[]{android.R.attr.state_enabled});
        assertNull(background.getCurrent().getColorFilter());
        assertEquals(255, background.getCurrent().getAlpha());
        background.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
        assertNotNull(background.getCurrent().getColorFilter());
        background.setState(new int[]{});
        assertEquals(126, background.getCurrent().getAlpha());
    }
}
