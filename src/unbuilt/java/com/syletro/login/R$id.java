/*
 * Holds integer ids for the login package's views as static fields that are not final, so they are
 * not compile-time constants and each use reads the field's current value. The private constructor
 * leaves the class serving only as a namespace.
 */
package com.syletro.login;

public final class R$id {
    /**
     * Values increase down the list in the same order as the alphabetical order of the names, with
     * gaps, so neighbouring ids are not consecutive.
     */
    public static int clEmailRegister = 2131362007;
    public static int clFbLogin = 2131362008;
    public static int etLoginEmail = 2131362162;
    public static int etRegisterCountryCode = 2131362166;
    public static int etRegisterEmail = 2131362167;
    public static int etRegisterName = 2131362168;
    public static int etRegisterPhone = 2131362169;
    public static int etRegisterPwd = 2131362170;
    public static int etRegisterPwdConfirm = 2131362171;
    public static int etTypePassword = 2131362176;
    public static int fContainerView = 2131362233;
    public static int ivBack = 2131362370;
    public static int ivBanner = 2131362373;
    public static int ivFb = 2131362390;
    public static int ivMail = 2131362407;
    public static int ivPhone = 2131362419;
    public static int llCountryCode = 2131362469;
    public static int ntvRegister = 2131362633;
    public static int rclCancel = 2131362693;
    public static int rclCountryCode = 2131362694;
    public static int tilLoginEmail = 2131362887;
    public static int tilRegisterCountryCode = 2131362891;
    public static int tilRegisterEmail = 2131362892;
    public static int tilRegisterName = 2131362893;
    public static int tilRegisterPhone = 2131362894;
    public static int tilRegisterPwd = 2131362895;
    public static int tilRegisterPwdConfirm = 2131362896;
    public static int tilTypePassword = 2131362900;
    public static int tvCancel = 2131362956;
    public static int tvFb = 2131363013;
    public static int tvForgetPassword = 2131363019;
    public static int tvIsNoAccount = 2131363033;
    public static int tvLoginBtn = 2131363045;
    public static int tvLoginPolicy = 2131363046;
    public static int tvLoginTitle = 2131363047;
    public static int tvMailRegister = 2131363052;
    public static int tvRegisterHint = 2131363131;
    public static int tvRegisterRightNow = 2131363132;
    public static int tvRegisterTitle = 2131363133;
    public static int tvServiceAndPolicy = 2131363152;
    public static int tvSocialLogin = 2131363153;
    public static int tvSocialRegister = 2131363154;
    public static int vBottom = 2131363239;
    public static int vDivide = 2131363248;

    /**
     * Private and never called, so no instance can exist, and all access goes through the static
     * fields, which any code can also reassign because they are not final.
     */
    private R$id() {}
}
