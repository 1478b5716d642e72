package client;

/**
 * The billing client's public face; billing.BillingClientImpl is the one implementation.
 */
public abstract class BillingClient {
}
