// Stand-in for XUI's MaterialDialog: a Dialog laid out from the Builder's title, content, custom view, single-choice items, input, progress and buttons.
package com.xuexiang.xui.widget.dialog.materialdialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class MaterialDialog extends Dialog {
    private final Builder mBuilder;
    private ListView mListView;
    private EditText mInput;
    private ProgressBar mProgressBar;

    MaterialDialog(Builder builder) {
        super(builder.context);
        mBuilder = builder;
        Context context = builder.context;
        setCanceledOnTouchOutside(builder.canceledOnTouchOutside);
        setCancelable(builder.cancelable);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        addText(root, builder.title, 20);
        addText(root, builder.content, 16);
        if (builder.customView != null) {
            View view = builder.customView;
            if (builder.wrapInScroll) {
                ScrollView scrollView = new ScrollView(context);
                scrollView.addView(view);
                view = scrollView;
            }
            root.addView(view);
        }
        if (builder.items != null) {
            mListView = new ListView(context);
            mListView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            mListView.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_single_choice, builder.items));
            if (builder.selectedIndex >= 0) {
                mListView.setItemChecked(builder.selectedIndex, true);
            }
            root.addView(mListView);
        }
        if (builder.inputCallback != null) {
            mInput = new EditText(context);
            mInput.setHint(builder.inputHint);
            mInput.setText(builder.inputPrefill);
            if (builder.inputType != -1) {
                mInput.setInputType(builder.inputType);
            }
            if (builder.inputMax > 0) {
                mInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(builder.inputMax)});
            }
            root.addView(mInput);
        }
        if (builder.showProgress) {
            mProgressBar = builder.progressIndeterminate && !builder.progressHorizontal ? new ProgressBar(context)
                    : new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
            mProgressBar.setIndeterminate(builder.progressIndeterminate);
            mProgressBar.setMax(builder.progressMax);
            root.addView(mProgressBar);
        }
        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        addButton(buttons, builder.neutralText, DialogAction.NEUTRAL);
        addButton(buttons, builder.negativeText, DialogAction.NEGATIVE);
        addButton(buttons, builder.positiveText, DialogAction.POSITIVE);
        root.addView(buttons);
        setContentView(root);
    }

    private static void addText(LinearLayout root, CharSequence text, float size) {
        if (text != null) {
            TextView textView = new TextView(root.getContext());
            textView.setText(text);
            textView.setTextSize(size);
            root.addView(textView);
        }
    }

    private void addButton(LinearLayout buttons, CharSequence text, DialogAction which) {
        if (text != null) {
            Button button = new Button(getContext());
            button.setText(text);
            button.setOnClickListener(v -> onButtonClick(which));
            buttons.addView(button);
        }
    }

    /**
     * The positive button also delivers the checked item and the input text, and does nothing
     * while the input is shorter than allowed.
     */
    private void onButtonClick(DialogAction which) {
        Builder builder = mBuilder;
        // The positive button stays enabled and a click while the input is too short is ignored,
        // whereas the library disables that button until the length is allowed.
        if (which == DialogAction.POSITIVE && mInput != null && mInput.length() < builder.inputMin) {
            return;
        }
        if (builder.callbacks[which.ordinal()] != null) {
            builder.callbacks[which.ordinal()].onClick(this, which);
        }
        if (which == DialogAction.POSITIVE) {
            if (mListView != null && builder.singleChoiceCallback != null) {
                int index = mListView.getCheckedItemPosition();
                builder.singleChoiceCallback.onSelection(this, mListView.getChildAt(index - mListView.getFirstVisiblePosition()),
                        index, index >= 0 ? String.valueOf(builder.items.get(index)) : null);
            }
            if (mInput != null) {
                builder.inputCallback.onInput(this, mInput.getText());
            }
        }
        if (builder.autoDismiss) {
            dismiss();
        }
    }

    public void setProgress(int progress) {
        mProgressBar.setProgress(progress);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    public interface InputCallback {
        void onInput(MaterialDialog dialog, CharSequence input);
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positiveText, negativeText, neutralText;
        private final SingleButtonCallback[] callbacks = new SingleButtonCallback[DialogAction.values().length];
        private boolean cancelable = true, canceledOnTouchOutside = true, autoDismiss = true;
        private View customView;
        private boolean wrapInScroll;
        private List<Object> items;
        private int selectedIndex = -1;
        private ListCallbackSingleChoice singleChoiceCallback;
        private int inputType = -1, inputMin, inputMax;
        private CharSequence inputHint, inputPrefill;
        private InputCallback inputCallback;
        private boolean showProgress, progressIndeterminate, progressHorizontal;
        private int progressMax;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder negativeText(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder neutralText(CharSequence text) {
            neutralText = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            callbacks[DialogAction.POSITIVE.ordinal()] = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            callbacks[DialogAction.NEGATIVE.ordinal()] = callback;
            return this;
        }

        public Builder onNeutral(SingleButtonCallback callback) {
            callbacks[DialogAction.NEUTRAL.ordinal()] = callback;
            return this;
        }

        /**
         * Also sets whether a touch outside cancels, as the library does.
         */
        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            this.canceledOnTouchOutside = cancelable;
            return this;
        }

        public Builder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        public Builder autoDismiss(boolean autoDismiss) {
            this.autoDismiss = autoDismiss;
            return this;
        }

        public Builder customView(View view, boolean wrapInScrollView) {
            customView = view;
            wrapInScroll = wrapInScrollView;
            return this;
        }

        public Builder items(Collection<?> collection) {
            items = new ArrayList<>(collection);
            return this;
        }

        /**
         * The callback gets the checked item when the positive button is pressed.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            singleChoiceCallback = callback;
            return this;
        }

        public Builder inputType(int type) {
            inputType = type;
            return this;
        }

        public Builder input(CharSequence hint, CharSequence prefill, boolean allowEmptyInput, InputCallback callback) {
            inputHint = hint;
            inputPrefill = prefill;
            inputMin = Math.max(inputMin, allowEmptyInput ? 0 : 1);
            inputCallback = callback;
            return this;
        }

        public Builder inputRange(int minLength, int maxLength) {
            inputMin = Math.max(inputMin, minLength);
            inputMax = maxLength;
            return this;
        }

        public Builder progress(boolean indeterminate, int max) {
            showProgress = true;
            progressIndeterminate = indeterminate;
            progressMax = max;
            return this;
        }

        /**
         * Whether an indeterminate progress is drawn as a horizontal bar.
         */
        public Builder progressIndeterminateStyle(boolean horizontal) {
            progressHorizontal = horizontal;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
