// Replacement for the rating dialog library (com.codemybrainsout.ratingdialog 1.0.8), whose served
// package is built on the old support library and can't live beside AndroidX. Only the builder
// members MainActivity calls: a dialog with a star bar; a rating at or above the threshold opens the
// store URL, one below it shows the feedback form, whose text goes to the form listener; the rating
// listener hears each rating.
package com.codemybrainsout.ratingdialog;

import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;

/**
 * No session count or stored never-show-again flag is kept here, so every show() displays the
 * dialog, unlike the library, which checks both before showing.
 */
public class RatingDialog extends AppCompatDialog {
    private final Builder builder;

    private RatingDialog(Context context, Builder builder) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);

        // The rating part: title, star bar and the negative ("later") button.
        final LinearLayout ratingPart = new LinearLayout(context);
        ratingPart.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(context);
        title.setText(builder.title);
        title.setTextSize(18);
        setColor(title, builder.titleTextColor);
        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (builder.ratingBarColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(ContextCompat.getColor(context, builder.ratingBarColor)));
        }
        Button negative = new Button(context);
        negative.setText(builder.negativeButtonText);
        setColor(negative, builder.negativeButtonTextColor);
        negative.setOnClickListener(v -> dismiss());
        ratingPart.addView(title);
        ratingPart.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        ratingPart.addView(negative);

        // The feedback form, shown after a rating below the threshold.
        final LinearLayout formPart = new LinearLayout(context);
        formPart.setOrientation(LinearLayout.VERTICAL);
        formPart.setVisibility(View.GONE);
        TextView formTitle = new TextView(context);
        formTitle.setText(builder.formTitle);
        formTitle.setTextSize(18);
        setColor(formTitle, builder.titleTextColor);
        final EditText feedback = new EditText(context);
        feedback.setHint(builder.formHint);
        Button submit = new Button(context);
        submit.setText(builder.formSubmitText);
        setColor(submit, builder.positiveButtonTextColor);
        submit.setOnClickListener(v -> {
            if (builder.formListener != null) {
                // Empty feedback is passed on here; the library refuses it and shakes the field
                // instead.
                builder.formListener.onFormSubmitted(feedback.getText().toString());
            }
            dismiss();
        });
        Button cancel = new Button(context);
        cancel.setText(builder.formCancelText);
        setColor(cancel, builder.negativeButtonTextColor);
        cancel.setOnClickListener(v -> dismiss());
        formPart.addView(formTitle);
        formPart.addView(feedback);
        formPart.addView(submit);
        formPart.addView(cancel);

        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            boolean thresholdCleared = rating >= builder.threshold;
            if (thresholdCleared) {
                // A null URL opens nothing here; the library's builder starts out with the app's
                // own store link.
                if (builder.playstoreUrl != null) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(builder.playstoreUrl));
                    // An ActivityNotFoundException is not caught here; the library catches it and
                    // shows a toast.
                    getContext().startActivity(intent);
                }
                dismiss();
            } else {
                ratingPart.setVisibility(View.GONE);
                formPart.setVisibility(View.VISIBLE);
            }
            if (builder.ratingListener != null) {
                builder.ratingListener.onRatingSelected(rating, thresholdCleared);
            }
        });

        root.addView(ratingPart);
        root.addView(formPart);
        setContentView(root);
    }

    private void setColor(TextView view, int colorRes) {
        if (colorRes != 0) {
            view.setTextColor(ContextCompat.getColor(getContext(), colorRes));
        }
    }

    public static class Builder {
        private final Context context;
        private float threshold = 3f;
        private String title;
        private int titleTextColor;
        private String negativeButtonText;
        private int negativeButtonTextColor;
        private int positiveButtonTextColor;
        private String formTitle;
        private String formHint;
        private String formSubmitText;
        private String formCancelText;
        private int ratingBarColor;
        private String playstoreUrl;
        private RatingDialogFormListener formListener;
        private RatingDialogListener ratingListener;

        public interface RatingDialogFormListener {
            void onFormSubmitted(String feedback);
        }

        public interface RatingDialogListener {
            void onRatingSelected(float rating, boolean thresholdCleared);
        }

        public Builder(Context context) {
            this.context = context;
        }

        public Builder threshold(float threshold) {
            this.threshold = threshold;
            return this;
        }

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder titleTextColor(int colorRes) {
            this.titleTextColor = colorRes;
            return this;
        }

        public Builder negativeButtonText(String text) {
            this.negativeButtonText = text;
            return this;
        }

        public Builder negativeButtonTextColor(int colorRes) {
            this.negativeButtonTextColor = colorRes;
            return this;
        }

        public Builder positiveButtonTextColor(int colorRes) {
            this.positiveButtonTextColor = colorRes;
            return this;
        }

        public Builder formTitle(String formTitle) {
            this.formTitle = formTitle;
            return this;
        }

        public Builder formHint(String formHint) {
            this.formHint = formHint;
            return this;
        }

        public Builder formSubmitText(String text) {
            this.formSubmitText = text;
            return this;
        }

        public Builder formCancelText(String text) {
            this.formCancelText = text;
            return this;
        }

        public Builder ratingBarColor(int colorRes) {
            this.ratingBarColor = colorRes;
            return this;
        }

        public Builder playstoreUrl(String url) {
            this.playstoreUrl = url;
            return this;
        }

        public Builder onRatingBarFormSumbit(RatingDialogFormListener listener) {
            this.formListener = listener;
            return this;
        }

        public Builder onRatingChanged(RatingDialogListener listener) {
            this.ratingListener = listener;
            return this;
        }

        public RatingDialog build() {
            return new RatingDialog(context, this);
        }
    }
}
