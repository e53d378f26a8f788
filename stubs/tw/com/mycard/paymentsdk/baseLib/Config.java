/* Stand-in for MyCard's SDK config: the result extra's name. */
package tw.com.mycard.paymentsdk.baseLib;

public class Config {
    public static final String PaySDK_Result = "PaySDK_Result";
}
