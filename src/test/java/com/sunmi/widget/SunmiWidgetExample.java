/*
 * Runs every com.sunmi.widget component once as a printed walkthrough rather than as assertions.
 * main runs the nested Run class through JUnitCore, so Robolectric supplies the Activity, and
 * hands the result to AppStart.exit. Run builds each dialog, shows it and prints its decor view
 * with AppStart.Run.print, then clicks or types into it and dismisses it before building the next.
 * After the dialogs, a ListItem and a SunmiTabLayout go into a vertical layout set as the Activity
 * content, followed by a toast and a state-dependent drawable.
 */
package com.sunmi.widget;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.galranix.maihaocai.AppStart;
import com.google.android.material.tabs.TabLayout;
import com.sunmi.widget.dialog.HintDialog;
import com.sunmi.widget.dialog.HintImageDialog;
import com.sunmi.widget.dialog.InputDialog;
import com.sunmi.widget.dialog.PasswordDialog;
import com.sunmi.widget.item.ListItem;
import com.sunmi.widget.tab.SunmiTabLayout;
import com.sunmi.widget.util.OneDrawable;
import com.sunmi.widget.util.ToastUtils;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static com.galranix.maihaocai.AppStart.Run.print;

/**
 * The com.sunmi.widget example: shows each widget in an Activity under Robolectric, feeds it input and prints what it shows
 * and returns.
 */
public class SunmiWidgetExample {

    public static void main(String[] args) {
        AppStart.exit(JUnitCore.runClasses(Run.class));
    }

    @RunWith(RobolectricTestRunner.class)
    public static class Run {
        @Test
        public void run() {
            Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();

            // Keep dismisses through the dialog it is handed, while Delete only prints. The click
            // on the positive view below therefore prints without closing anything, and dismiss is
            // called explicitly.
            HintDialog hint = new HintDialog.Builder().setTitle("Delete order").setContent("Delete order 1024?")
                    .setNegativeButton("Keep", dialog -> dialog.dismiss())
                    .setPositiveButton("Delete", dialog -> System.out.println("HintDialog: Delete tapped")).build(activity);
            hint.show();
            System.out.println("HintDialog shows:");
            print(hint.getWindow().getDecorView());
            hint.findViewById(R.id.dialog_hint_positive_tv).performClick();
            hint.dismiss();

            HintImageDialog image = new HintImageDialog.Builder().setRes(R.drawable.ic_lock).setContent("Label paper is out")
                    .setPositiveButton("OK", dialog -> dialog.dismiss()).build(activity);
            image.show();
            // getImageView exposes the image view, so the run can report whether setRes produced a
            // drawable.
            System.out.println("HintImageDialog shows an image: " + (image.getImageView().getDrawable() != null) + ", and:");
            print(image.getWindow().getDecorView());
            image.dismiss();

            InputDialog input = new InputDialog.Builder(activity).setTitle("Store name").setHint("Name").setRightText("Save")
                    .setCallBack(new InputDialog.DialogOnClickCallback() {
                        @Override
                        public void onCancel() {
                        }

                        @Override
                        public void onSure(String text) {
                            System.out.println("InputDialog returned: " + text);
                        }
                    }).build();
            input.show();
            ((EditText) input.findViewById(R.id.et_input)).setText("Market Street 7");
            System.out.println("InputDialog shows:");
            print(input.getWindow().getDecorView());
            input.findViewById(R.id.tv_sure).performClick();
            input.dismiss();

            PasswordDialog password = new PasswordDialog.Builder(activity).setTitle("Cashier password").setInputCount(6)
                    .setSecret(true).setHaveVerifyCode(false)
                    .setInputCallback(typed -> System.out.println("PasswordDialog returned: " + typed)).build();
            password.show();
            System.out.println("PasswordDialog shows:");
            print(password.getWindow().getDecorView());
            ((EditText) password.findViewById(R.id.pdt_input)).setText("2468013579");
            password.dismiss();

            LinearLayout content = new LinearLayout(activity);
            content.setOrientation(LinearLayout.VERTICAL);
            activity.setContentView(content);
            // Attributes are built in code instead of read from a layout file: the lock_r layout
            // style, the orange background, a title, a summary and a right prompt.
            ListItem item = new ListItem(activity, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.layout_style, "lock_r").addAttribute(R.attr.bg_style, "orange")
                    .addAttribute(R.attr.title, "Label printer").addAttribute(R.attr.summary, "USB, 60 x 40 mm")
                    .addAttribute(R.attr.right_prompt, "Ready").build());
            content.addView(item);
            // Masking with 0xFFFFFF drops the alpha byte, so %06X prints the six hex digits of
            // RGB; an opaque colour is a negative int that would otherwise print eight digits.
            System.out.printf("ListItem (background #%06X) shows:%n", ((ColorDrawable) item.getBackground()).getColor() & 0xFFFFFF);
            print(item);

            // The stroke attribute is passed as a dimension string, the way a layout file would
            // write it.
            SunmiTabLayout tabs = new SunmiTabLayout(activity, Robolectric.buildAttributeSet()
                    .addAttribute(R.attr.stroke, "8dp").build());
            content.addView(tabs);
            for (String name : new String[]{"Sale", "Orders", "Members"}) {
                tabs.addTab(tabs.newTab().setText(name));
            }
            // The listener is added after the tabs, so the first tab's automatic selection during
            // addTab is not printed, and only the click on Orders is.
            tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    System.out.println("SunmiTabLayout switched to: " + tab.getText());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {
                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {
                }
            });
            tabs.getTabAt(1).view.performClick();
            // getColorForState falls back to 0 when no colour matches the selected state.
            System.out.printf("SunmiTabLayout text colours: #%08X, selected #%08X%n", tabs.getTabTextColors().getDefaultColor(),
                    tabs.getTabTextColors().getColorForState(new int[]{android.R.attr.state_selected}, 0));

            ToastUtils.init(activity.getApplicationContext());
            ToastUtils.showShort("Printed %d labels", 3);
            // Idling the main looper runs anything ToastUtils posted, so ShadowToast holds the
            // toast before its view is printed.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("ToastUtils shows:");
            print(ShadowToast.getLatestToast().getView());

            // The drawable picks its look from the view state. Enabled alone gives full alpha,
            // enabled plus pressed adds a colour filter, and an empty state, meaning not enabled,
            // lowers the alpha; SunmiWidgetsTest expects 255 and 126.
            Drawable background = OneDrawable.get().createBgColor(activity, Color.parseColor("#FF6A00"));
            background.setState(new int[]{android.R.attr.state_enabled});
            System.out.print("OneDrawable: normal alpha " + background.getCurrent().getAlpha());
            background.setState(new int[]{android.R.attr.state_enabled, android.R.attr.state_pressed});
            System.out.print(", pressed darkened " + (background.getCurrent().getColorFilter() != null));
            background.setState(new int[]{});
            System.out.println(", disabled alpha " + background.getCurrent().getAlpha());
        }
    }
}
