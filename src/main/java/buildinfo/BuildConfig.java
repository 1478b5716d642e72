package buildinfo;

/**
 * Build information of the billing client; BillingClientImpl reads VERSION_NAME by reflection.
 */
public final class BuildConfig {
    public static final String VERSION_NAME = "5.0.0";
}
