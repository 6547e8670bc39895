/*
 * Shows an exit screen with a rating bar, share, cancel and OK buttons, and a large banner ad.
 * onCreate inflates the view binding first and then wires the toolbar, the buttons and the ads,
 * because each setup step reads views through getBinding. A rating of 4 or more opens the store
 * listing and a lower one opens a feedback e-mail. Cancel and the toolbar's up arrow return to
 * MainActivity, OK closes the task's activities, and the back key does nothing. Other code opens
 * the screen through launcher.start.
 */
package com.privirio.scancode.exit_activity;

import androidx.appcompat.app.ActionBar;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RatingBar.OnRatingBarChangeListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.privirio.scancode.R;
import com.privirio.scancode.ads.AdPreManager;
import com.privirio.scancode.ads.NetworkChecker;
import com.privirio.scancode.ads.SharedPrefs;
import com.privirio.scancode.ads_handling.AdManager;
import com.privirio.scancode.binding.ExitActivityBinding;
import com.privirio.scancode.ui.activities.MainActivity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ExitActivity extends AppCompatActivity implements OnClickListener {
    /**
     * Static entry point; its start method opens this activity from any context.
     */
    public static final Launcher launcher = new Launcher((DefaultConstructorMarker)null);
    private Toolbar toolbar;
    private Button cancelButton;
    private Button okButton;
    /**
     * Set from AdPreManager only when the network is up; it decides whether the banner is loaded.
     */
    private boolean adsRemoved;
    private RatingBar ratingBar;
    /**
     * Null until the user first changes the rating bar.
     */
    private Float rating;
    private ExitActivityBinding binding;

    public static final void rateOnStore(ExitActivity activity) {
        activity.openPlayStore();
    }

    /**
     * Starts MainActivity and finishes this screen so it is not left on the back stack.
     */
    private final void goToMainActivity(Activity activity) {
        this.startActivity(new Intent(this, MainActivity.class));
        this.finish();
    }

    /**
     * Throws if it is read before onCreate has assigned the binding.
     */
    private final ExitActivityBinding getBinding() {
        ExitActivityBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("_binding");
        }

        return binding;
    }

    private final void setupRatingAndButtons() {
        this.cancelButton = this.getBinding().exitPanel.btnExitCancel;
        this.okButton = this.getBinding().exitPanel.btnExitOk;
        Button shareButton = this.getBinding().exitPanel.btnShareExit;
        this.ratingBar = this.getBinding().rating;
        if (this.ratingBar != null) {
            this.ratingBar.setOnRatingBarChangeListener(new OnRatingBarChangeListener() {
                public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                    // High ratings open the store page, low ones a feedback e-mail
                    feedback: {
                        // The value is read from the bar itself and kept in rating, which both
                        // checks below read.
                        ExitActivity.this.setRating(ratingBar.getRating());
                        Float currentRating = ExitActivity.this.getRating();
                        Intrinsics.checkNotNull(currentRating);
                        // Example: 4.0 opens the store and skips the e-mail; 3.5 skips the store,
                        // leaves ratedHigh false and reaches sendEmail.
                        if (currentRating >= (float)4) {
                            ExitActivity.rateOnStore(ExitActivity.this);
                        }

                        Float ratingAfter = ExitActivity.this.getRating();
                        Intrinsics.checkNotNull(ratingAfter);
                        boolean ratedHigh;
                        if (ratingAfter < (float)4) {
                            ratedHigh = false;
                        } else {
                            ratedHigh = true;
                        }

                        if (ratedHigh) {
                            // Leaving the labeled block skips the feedback e-mail.
                            break feedback;
                        }

                        ExitActivity.this.sendEmail(ExitActivity.this, ExitActivity.this.getString(R.string.rate_us_email_), "Feedback", "");
                    }

                }
            });
        }
        // Share, Cancel and OK all go to this activity's onClick, which tells them apart by view
        // id.
        shareButton.setOnClickListener(this);
        Button button = this.cancelButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

        button = this.okButton;
        if (button != null) {
            button.setOnClickListener(this);
        }

    }

    private final void setupAds() {
        // Without a network connection, neither the flag nor the banner is loaded.
        if (NetworkChecker.INSTANCE.isNetworkAvailable((Context)this)) {
            AdPreManager adPreManager = AdPreManager.getInstance((Context)this);
            Intrinsics.checkNotNullExpressionValue(adPreManager, "AdPreManager.getInstance(this@ExitActivity)");
            this.adsRemoved = adPreManager.isRemoveAdsEnabled();
            if (!this.adsRemoved) {
                SharedPrefs.getString((Context)this, "allow_ads_on_back_press");
                AdManager.instance.loadLargeBanner(this.getBinding().nativeBigAdContainer, this);
            }
        }

    }

    /**
     * Tries the store app's market URI first; if no app handles it, the same listing opens through
     * its web address.
     */
    private final void openPlayStore() {
        try {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=com.privirio.scancode")));
        } catch (ActivityNotFoundException e) {
            this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.privirio.scancode")));
        }

    }

    private final void setupToolbar() {
        this.toolbar = this.getBinding().toolbar;
        // The toolbar must be set as the support action bar before getSupportActionBar can return
        // it to show the up arrow.
        this.setSupportActionBar(this.toolbar);
        ActionBar actionBar = this.getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }

        Toolbar bar = this.toolbar;
        if (bar != null) {
            // The up arrow does the same as Cancel: it opens MainActivity and closes this screen.
            bar.setNavigationOnClickListener(new OnClickListener() {
                public final void onClick(View view) {
                    ExitActivity.this.startActivity(new Intent(ExitActivity.this, MainActivity.class));
                    ExitActivity.this.finish();
                }
            });
        }

    }

    private final void shareApp() {
        Intent share = new Intent();
        share.setAction("android.intent.action.SEND");
        // The message joins the app name from resources with the store link.
        share.putExtra("android.intent.extra.TEXT", "Hey check out " + this.getString(R.string.app_name) + ":\n https://play.google.com/store/apps/details?id=com.privirio.scancode");
        share.setType("text/plain");
        this.startActivity(share);
    }

    /**
     * Left empty, so the back key keeps the user on this screen; leaving goes through the buttons
     * or the toolbar.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");
        // Tells the three buttons apart by view id; other ids fall through without action.
        switch(view.getId()) {
            case R.id.btnExitCancel:
                this.goToMainActivity(this);
                break;
            case R.id.btnExitOk:
                // finishAffinity closes this activity and the activities below it in the task that
                // share its affinity, so the app exits.
                this.finishAffinity();
                break;
            case R.id.btnShareExit:
                this.shareApp();
        }

    }

    public final Float getRating() {
        return this.rating;
    }

    public final void sendEmail(Context context, String email, String subject, String message) {
        // The SENDTO selector with a bare mailto: URI limits the chooser to e-mail apps, while the
        // SEND intent carries the address, subject and body as extras.
        Intent selectorIntent = new Intent("android.intent.action.SENDTO");
        selectorIntent.setData(Uri.parse("mailto:"));
        Intent emailIntent = new Intent("android.intent.action.SEND");
        emailIntent.putExtra("android.intent.extra.EMAIL", new String[]{email});
        emailIntent.putExtra("android.intent.extra.SUBJECT", subject);
        emailIntent.putExtra("android.intent.extra.TEXT", message);
        emailIntent.setSelector(selectorIntent);
        context.startActivity(Intent.createChooser(emailIntent, "Send mail"));
    }

    public final void setRating(Float rating) {
        this.rating = rating;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView uses this binding's root, so the layout shown is the one whose views the
        // setup methods wire.
        ExitActivityBinding inflated = ExitActivityBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "ExitActivityLayoutBinding.inflate(layoutInflater)");
        this.binding = inflated;
        ConstraintLayout root = this.getBinding().getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        this.setContentView(root);
        this.setupToolbar();
        this.setupRatingAndButtons();
        this.setupAds();
    }

    public static final class Launcher {
        private Launcher() {
        }

        public Launcher(DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * Throws when context is null; otherwise opens ExitActivity with an explicit intent.
         */
        public final void start(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            context.startActivity(new Intent(context, ExitActivity.class));
        }
    }
}
