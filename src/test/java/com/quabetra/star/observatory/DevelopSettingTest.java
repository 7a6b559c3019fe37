/*
 * Drives the develop screen in Robolectric: the API field starts out holding the gateway's base
 * URL, picking the TEST row and confirming writes that environment's apiUrl and h5Url into prefs()
 * with a restart toast, and confirming again with an empty H5 field is refused with a toast.
 */
package com.quabetra.star.observatory;

import static org.junit.Assert.assertEquals;

import android.net.Uri;

import com.quabetra.star.observatory.module.tools.FEDevelopActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The develop screen stores the apiUrl / h5Url settings that every request and H5 page reads. */
public class DevelopSettingTest extends AppTestBase {

    @Test
    public void pickedEnvironmentIsStoredOnConfirmAndEmptyFieldIsRefused() throws Exception {
        FEDevelopActivity develop = Robolectric.buildActivity(FEDevelopActivity.class).setup().get();
        assertEquals(gateway.getBaseUrl(), develop.etApiUrl.getText().toString());

        // The row for TEST sits at the enum's ordinal. The test scrolls there and waits for its
        // view holder because findViewHolderForAdapterPosition returns null until the row is laid
        // out, and the click needs that view.
        develop.rv.getRecyclerView().scrollToPosition(FEDevelopActivity.DevelopEnv.TEST.ordinal());
        waitFor(() -> develop.rv.getRecyclerView().findViewHolderForAdapterPosition(FEDevelopActivity.DevelopEnv.TEST.ordinal()) != null);
        click(develop.rv.getRecyclerView().findViewHolderForAdapterPosition(FEDevelopActivity.DevelopEnv.TEST.ordinal()).itemView);
        click(develop.findViewById(R.id.menu_sure));
        assertEquals(FEDevelopActivity.DevelopEnv.TEST.getApiUrl(), prefs().getString("apiUrl"));
        assertEquals(FEDevelopActivity.DevelopEnv.TEST.getH5Url(), prefs().getString("h5Url"));
        // requests and H5 pages go to the same environment
        assertEquals(Uri.parse(prefs().getString("apiUrl")).getHost(), Uri.parse(prefs().getString("h5Url")).getHost());
        assertEquals("配置已更新,请重新打开", ShadowToast.getTextOfLatestToast());

        // Only the H5 field is cleared, so the refusal shows that confirming checks that field on
        // its own. The latest toast then changes from the restart message to the required-field
        // message.
        develop.etH5Url.setText("");
        click(develop.findViewById(R.id.menu_sure));
        assertEquals("h5url必填", ShadowToast.getTextOfLatestToast());
    }
}
