/*
 * Robolectric checks that pinned numeric resource ids resolve to the same resources as their named
 * ids. It also checks that screen layouts inflate with the view types the code looks up.
 */
package app.glide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.textfield.TextInputLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ui.binding.TitleBindingImpl;

@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    /**
     * A theme is applied so that Material views such as TextInputLayout can inflate.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), StyleResources.id_7f140000);

    @Test
    public void pinnedNumericIdsResolveToTheNamedResources() {
        // A pinned id and its named id must resolve to the same string.
        assertEquals(context.getString(StringIds.autopay_profile_title), context.getString(StringIds.id_7f110052));
        assertEquals(6, context.getResources().getInteger(IntResources.id_7f030000));
        // A positive dimension shows that the pinned id resolves to a real dimension.
        assertTrue(context.getResources().getDimension(DimenResources.id_7f120115) > 0);
    }

    @Test
    public void screenLayoutInflatesWithTheViewsItsCodeLooksUp() {
        View root = LayoutInflater.from(context).inflate(LayoutIds.activity_edit, null);
        assertTrue(root.findViewById(ViewIds.emailInputLayout) instanceof TextInputLayout);
        assertTrue(root.findViewById(ViewIds.saveButton) instanceof CardView);
        View footer = LayoutInflater.from(context).inflate(LayoutIds.item_vehicle_history_footer, null);
        // The binding built over the inflated footer must use that same view as its root.
        assertSame(footer, new TitleBindingImpl(null, footer).getRoot());
    }
}
