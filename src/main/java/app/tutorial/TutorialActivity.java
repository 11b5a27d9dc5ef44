/*
 * Runs the first-start tutorial in a ViewPager with a next button and a skip button. Next moves
 * one page forward. On the last page it ends the tutorial the same way skip does: the flag is
 * saved, then the navigator picks the next screen. Each page change relabels the next button.
 */
package app.tutorial;

import android.os.Bundle;
import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import app.prefs.AppPreferences;
import navigation.ActivityNavigator;
import pl.lorletix.y24.mobi.android.R;
import pl.lorletix.y24.mobi.android.ui.activities.AbstractActivity;

/**
 * Hosts the tutorial's pages at the first start. Passing the last page or skipping marks
 * TUTORIAL_SHOWN, so the navigator goes on to its routing and doesn't show the tutorial again.
 */
public final class TutorialActivity extends AbstractActivity implements PageChangeCallback {

    private ViewPager pager;
    private Button next;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tutorial);
        pager = findViewById(R.id.tutorialPager);
        next = findViewById(R.id.tutorialNext);
        pager.setAdapter(new TutorialPagerAdapter(getSupportFragmentManager()));
        pager.addOnPageChangeListener(this);
        next.setOnClickListener(v -> {
            if (isLastPage()) done();
            else pager.setCurrentItem(pager.getCurrentItem() + 1);
        });
        findViewById(R.id.tutorialSkip).setOnClickListener(v -> done());
    }

    private boolean isLastPage() {
        // The last index is count minus 1; with three pages, page 2 is the last.
        return pager.getCurrentItem() == pager.getAdapter().getCount() - 1;
    }

    private void done() {
        // Set first, so navigate already sees the tutorial as shown.
        AppPreferences.INSTANCE.setBooleanValue(AppPreferences.BooleanSetting.TUTORIAL_SHOWN, true);
        ActivityNavigator.INSTANCE.navigate(this);
    }

    @Override
    public void onPageSelected(int position) {
        // R.string.ok on the last page, R.string.label_continue on every other page.
        next.setText(isLastPage() ? R.string.ok : R.string.label_continue);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Calls the Kotlin interface default, which Java reaches through DefaultImpls.
        PageChangeCallback.DefaultImpls.onPageScrolled(this, position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
