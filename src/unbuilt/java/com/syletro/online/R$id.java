/*
 * Holds integer resource ids, one static int per name. The names are listed in character order and
 * each value is larger than the one before it, so no two names share a value. The fields are
 * static but not final, so code that reads them gets the current value at run time rather than a
 * constant folded in at compile time.
 */
package com.syletro.online;

public final class R$id {

    public static int btnAskSort = 2131361935;

    public static int btnFullScreen = 2131361938;

    public static int btnMute = 2131361941;

    public static int btnPlayOrStop = 2131361946;

    public static int btnQuality = 2131361947;

    public static int btnSend = 2131361948;

    public static int btnShare = 2131361949;

    /**
     * buttonSplit follows btnShare because t sorts before u; the order is by character, not by
     * word.
     */
    public static int buttonSplit = 2131361953;

    public static int clIvsVoteTopic = 2131362010;

    public static int clNetworkUnstable = 2131362011;

    public static int clPreview = 2131362013;

    public static int clReplay = 2131362014;

    public static int clVideoQualityControl = 2131362022;

    public static int edAskContent = 2131362145;

    public static int glBack = 2131362272;

    public static int glBackTouch = 2131362273;

    public static int glForward = 2131362274;

    public static int glForwardTouch = 2131362275;

    public static int groupInput = 2131362284;

    public static int imgAgree = 2131362325;

    public static int imgAskSort = 2131362326;

    public static int imgCloselyRule = 2131362329;

    public static int imgPending = 2131362345;

    public static int imgUserAvatar = 2131362349;

    /**
     * Upper-case letters sort before lower-case ones, so imgUserAvatar comes just ahead of this
     * name and its value is one lower.
     */
    public static int imgiPadAndiPhone = 2131362350;

    public static int ivBackground = 2131362371;

    public static int ivBackward = 2131362372;

    public static int ivCheck = 2131362378;

    /**
     * FragmentNotificationBinding also uses the names ivClose and switcher, but it reads them from
     * com.syletro.notification.R, so its lookups use that class, not this one.
     */
    public static int ivClose = 2131362380;

    public static int ivDot = 2131362385;

    public static int ivEmpty = 2131362386;

    public static int ivForward = 2131362394;

    public static int ivIvsVoteIcon = 2131362400;

    public static int ivIvsVoteTitleClose = 2131362401;

    public static int ivNoNetwork = 2131362413;

    public static int ivOrgIcon = 2131362415;

    public static int ivPendingBg = 2131362418;

    public static int ivReplay = 2131362425;

    public static int ivThumbnail = 2131362431;

    public static int ivVideoStatus = 2131362433;

    public static int leftSide = 2131362453;

    public static int llBtn = 2131362465;

    public static int llContainer = 2131362467;

    public static int llHint = 2131362473;

    public static int llOptions = 2131362476;

    public static int llVideoQuality = 2131362487;

    public static int lyAsk = 2131362492;

    public static int lyAskContent = 2131362493;

    public static int lyBeta = 2131362494;

    public static int lyBtnTypeHorizontal = 2131362497;

    public static int lyBtnTypeOneButton = 2131362498;

    public static int lyBtnTypeVertical = 2131362499;

    public static int lyEmpty = 2131362501;

    public static int lyInput = 2131362506;

    public static int lyInterAction = 2131362507;

    public static int lyPlayControl = 2131362516;

    public static int lyRule = 2131362517;

    public static int mainLayout = 2131362528;

    public static int mask = 2131362531;

    public static int pbLoading = 2131362672;

    public static int playerView = 2131362677;

    public static int rightSide = 2131362709;

    public static int rootView = 2131362720;

    public static int rvAskList = 2131362727;

    public static int rvVote = 2131362736;

    public static int seekbar = 2131362762;

    public static int splitInfoContent = 2131362796;

    public static int splitInput = 2131362797;

    public static int splitShadow = 2131362798;

    public static int splitTitle = 2131362800;

    public static int sv = 2131362828;

    public static int switcher = 2131362833;

    public static int tabLayoutInterAction = 2131362834;

    public static int tvAgreeCount = 2131362936;

    public static int tvAnnouncement = 2131362940;

    public static int tvAskContentCount = 2131362944;

    public static int tvAskContentError = 2131362945;

    public static int tvAskName = 2131362946;

    public static int tvAskSort = 2131362947;

    public static int tvAskTime = 2131362948;

    public static int tvBtnTypeHorizontalOK = 2131362954;

    public static int tvBtnTypeVerticalOK = 2131362955;

    public static int tvCancel = 2131362956;

    public static int tvConfirm = 2131362962;

    public static int tvCountDown = 2131362970;

    public static int tvCurrentTime = 2131362973;

    public static int tvDescription = 2131362984;

    public static int tvDuration = 2131362987;

    public static int tvEmpty = 2131362988;

    public static int tvEventDate = 2131362996;

    public static int tvEventStatus = 2131363008;

    public static int tvEventSummary = 2131363009;

    public static int tvFeedbackContent = 2131363014;

    public static int tvForwardHint = 2131363020;

    public static int tvIndex = 2131363031;

    public static int tvIvsVoteTopic = 2131363035;

    public static int tvNetworkUnstable = 2131363062;

    public static int tvOption = 2131363083;

    public static int tvOptionCount = 2131363084;

    public static int tvOrder = 2131363085;

    public static int tvOtherTicket = 2131363109;

    public static int tvProgress = 2131363119;

    public static int tvQualityName = 2131363120;

    public static int tvRule = 2131363140;

    public static int tvRuleTitle = 2131363141;

    public static int tvTabName = 2131363166;

    public static int tvTitle = 2131363204;

    public static int tvTypeOneButton = 2131363213;

    public static int tvVote = 2131363220;

    public static int tvVoteTopic = 2131363221;

    public static int vBackRect = 2131363237;

    public static int vClick = 2131363242;

    public static int vCloseClick = 2131363243;

    public static int vDivide = 2131363248;

    public static int vFakeSeekbarEnd = 2131363259;

    /**
     * vFakeSeekbarEnd sits just above this field with a value one lower, because E sorts before S.
     */
    public static int vFakeSeekbarStart = 2131363260;

    public static int vForwardRect = 2131363264;

    public static int vIvsVoteTitleClose = 2131363265;

    public static int vSeekbarAlign = 2131363274;

    public static int vShadow = 2131363275;

    public static int vShadowMask = 2131363276;

    public static int vTop = 2131363281;

    public static int vpInterAction = 2131363307;

    /**
     * The constructor is private and empty, so no instance can be created and all access goes
     * through the static fields.
     */
    private R$id() {
    }
}
