/*
 * Robolectric tests for the in-app store. KOLMain.efun_Openstore starts BillingActivity for an
 * order named by creditId, and the tests check its six product images, buying with and without a
 * paying billing service, and the website payment path through EfunWebClient. Order state is read
 * back from the server's order page at port 18764. Each test first installs the default billing
 * service's replacement if needed, and @After always puts back the unpaid service so that a paying
 * service cannot leak into the next test.
 */
package com.talnora.googlepay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;

import com.android.vending.billing.InAppBilling;
import com.cyrirex.kol.en.KOLMain;
import com.cyrirex.kol.en.R;
import com.cyrirex.kol.en.Wait;
import com.talnora.os.google.BillingActivity;
import com.talnora.os.google.EfunWebClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets its own creditId and its own
	 * order on the server.
	 */
	private final String creditId = "c" + System.nanoTime();

	@Before
	public void start() throws Exception {
		StubServer.start();
	}

	@After
	public void unpaid() {
		// null restores the unpaid service, whatever the test installed.
		InAppBilling.setService(null);
	}

	private BillingActivity openStore() {
		KOLMain main = Robolectric.buildActivity(KOLMain.class).setup().get();
		// Newline-separated order fields: user u7, the order id, then s2, knight and 12. The
		// website page later shows these as server, role and level.
		main.efun_Openstore("u7\n" + creditId + "\ns2\nknight\n12");
		Intent it = shadowOf(main).getNextStartedActivity();
		assertEquals(BillingActivity.class.getName(), it.getComponent().getClassName());
		return Robolectric.buildActivity(BillingActivity.class, it).setup().get();
	}

	/**
	 * Reads the whole response body as UTF-8; try-with-resources closes the stream even when
	 * reading fails.
	 */
	private static String get(String url) throws Exception {
		try (InputStream in = new URL(url).openStream()) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
	}

	/**
	 * Server page that shows this test's order state.
	 */
	private String page() throws Exception {
		return get("http://127.0.0.1:18764/pay/web?creditId=" + creditId);
	}

	@Test
	public void storeShowsSixProductsAndCloses() {
		BillingActivity store = openStore();
		// ids and art are parallel arrays: image i must show drawable i.
		int[] ids = { R.id.one_image, R.id.two_image, R.id.three_image, R.id.four_image, R.id.five_image, R.id.six_image };
		int[] art = { R.drawable.efun_os_billing_payone, R.drawable.efun_os_billing_paytwo, R.drawable.efun_os_billing_paythree,
				R.drawable.efun_os_billing_payfour, R.drawable.efun_os_billing_payfive, R.drawable.efun_os_billing_paysix };
		for (int i = 0; i < 6; i++) {
			ImageView v = store.findViewById(ids[i]);
			assertTrue(v.isShown());
			assertEquals(art[i], shadowOf(v.getDrawable()).getCreatedFromResId());
		}
		store.findViewById(R.id.close_btn).performClick();
		assertTrue(store.isFinishing());
	}

	@Test
	public void unpaidSendsNoOrderPaidOrderIsRecorded() throws Exception {
		BillingActivity store = openStore();
		store.findViewById(R.id.two_image).performClick();
		// The default service returns null for every purchase, so the error toast shows and the
		// order stays unpaid on the server.
		assertEquals(store.getString(R.string.efunErrorBuy), ShadowToast.getTextOfLatestToast());
		assertTrue(page().contains("Not paid"));

		final String[] asked = new String[2];
		// Records the SKU and payload it is asked for and answers with a paid purchase whose order
		// id is GPA.1.
		InAppBilling.setService((sku, payload) -> {
			asked[0] = sku;
			asked[1] = payload;
			return new InAppBilling.Purchase("GPA.1", sku, payload, "token1");
		});
		store.findViewById(R.id.three_image).performClick();
		assertEquals("paythree", asked[0]);
		// The third image buys SKU paythree, and the payload is this test's creditId, which ties
		// the purchase to the order.
		assertEquals(creditId, asked[1]);
		String done = "order " + creditId + ": paythree paid";
		// The paid toast arrives asynchronously, so it is polled for.
		Wait.until(() -> done.equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(page().contains("Paid: paythree from efun, Google Play order GPA.1"));
	}

	@Test
	public void websiteOpensPaymentPageForTheOrder() throws Exception {
		BillingActivity store = openStore();
		store.findViewById(R.id.website_btn).performClick();
		// The website button finishes the store and starts EfunWebClient.
		assertTrue(store.isFinishing());
		Intent it = shadowOf(store).getNextStartedActivity();
		assertEquals(EfunWebClient.class.getName(), it.getComponent().getClassName());
		EfunWebClient web = Robolectric.buildActivity(EfunWebClient.class, it).setup().get();
		String url = shadowOf((WebView) web.findViewById(R.id.web_pay)).getLastLoadedUrl();
		// The web view's URL is efunOtherPayUrl followed by a query string.
		assertTrue(url.startsWith(web.getString(R.string.efunOtherPayUrl) + "?"));
		String html = get(url);
		// html is passed as the assertion message, so a failure prints the page that was returned.
		assertTrue(html, html.contains("Order " + creditId) && html.contains("User u7, server s2, role knight, level 12, from efun"));
		web.findViewById(R.id.close).performClick();
		assertTrue(web.isFinishing());
	}
}
