/*
 * Exposes the app's version name and codes as public, reassignable static strings.
 */
package unnamed;

public class AppVersion {
	public static String versionName = "5.50.0.0003";
	public static String versionCode = "5500";
	public static String versionCodeText = "050500";
}
