package billing;

import com.google.android.gms.internal.play_billing.zzb;

/**
 * Response code plus a debug message; toString formats the code through zzb.zzl.
 */
public final class BillingResult {

    public int responseCode;

    public String debugMessage;

    public int getResponseCode() {
        return responseCode;
    }

    public final String toString() {
        return "Response Code: " + zzb.zzl(responseCode) + ", Debug Message: " + debugMessage;
    }
}
