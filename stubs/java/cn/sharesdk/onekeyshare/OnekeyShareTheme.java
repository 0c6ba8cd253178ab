// Stand-in for MobTech ShareSDK's cn.sharesdk.onekeyshare.OnekeyShareTheme (not served): only the called constant.
package cn.sharesdk.onekeyshare;

public enum OnekeyShareTheme {
    CLASSIC
}
