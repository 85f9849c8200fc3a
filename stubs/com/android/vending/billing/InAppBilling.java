/*
 * Stand-in for the Google Play in-app billing service. Not Google Play: no money moves. The service
 * a device has here answers every purchase unpaid (no purchase). Only a test installs another
 * service (setService), one that answers with a purchase.
 */
package com.android.vending.billing;

public final class InAppBilling {

	/** Buys a SKU for the order named by developerPayload; null when it is not paid. */
	public interface Service {
		Purchase buy(String sku, String developerPayload);
	}

	/** A paid purchase as Google Play reports it. */
	public static class Purchase {
		public final String orderId;
		public final String sku;
		public final String developerPayload;
		public final String purchaseToken;

		public Purchase(String orderId, String sku, String developerPayload, String purchaseToken) {
			this.orderId = orderId;
			this.sku = sku;
			this.developerPayload = developerPayload;
			this.purchaseToken = purchaseToken;
		}
	}

	private static final Service UNPAID = new Service() {
		@Override
		public Purchase buy(String sku, String developerPayload) {
			return null;
		}
	};

	private static Service service = UNPAID;

	private InAppBilling() {
	}

	public static Service getService() {
		return service;
	}

	/** null puts back the device's own (unpaid) service. */
	public static void setService(Service s) {
		service = s == null ? UNPAID : s;
	}
}
