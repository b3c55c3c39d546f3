/*
 * Each constant pairs one ad position's server code with a readable description and its kind, so
 * callers pass a constant instead of a bare code string. The kind is stored with the constant and
 * is not worked out from the code, so callers should read adType rather than parse adCode.
 */
package com.brimelor.base.ad

/**
 * The app's ad positions: [adCode] is the position's id on the server, [adDes] says where it shows,
 * [adType] its kind (the first digit of the code: 1 splash, 2 interstitial, 3 feed, 4 reward video, 5 full-screen video).
 */
enum class AdTag(val adCode: String, val adDes: String, val adType: AdType) {
    AD_11001("11001", "launch splash, first launch", AdType.SPLASH),
    AD_11002("11002", "launch splash", AdType.SPLASH),
    /**
     * AD_99991 is a splash position although its code starts with 9, so a position's kind has to
     * come from adType and cannot be taken from the first digit of its code.
     */
    AD_99991("99991", "launch splash, agreed user", AdType.SPLASH),
    /**
     * The codes skip numbers (there is no 22006, no 44006 to 44008, and no 44013 or 44014), so a
     * code cannot be worked out from a constant's ordinal.
     */
    AD_22001("22001", "main page interstitial 1", AdType.INSERT),
    AD_22002("22002", "main page interstitial 2", AdType.INSERT),
    AD_22003("22003", "main page interstitial 3", AdType.INSERT),
    AD_22004("22004", "media pick interstitial", AdType.INSERT),
    AD_22005("22005", "main page interstitial 5", AdType.INSERT),
    AD_22007("22007", "effects interstitial 1", AdType.INSERT),
    AD_22008("22008", "effects interstitial 2", AdType.INSERT),
    AD_22009("22009", "timed interstitial 1", AdType.INSERT),
    AD_22010("22010", "timed interstitial 2", AdType.INSERT),
    AD_33001("33001", "exit dialog feed", AdType.N),
    AD_33002("33002", "effect list feed 1", AdType.N),
    AD_33003("33003", "effect list feed 2", AdType.N),
    AD_33004("33004", "save success feed", AdType.N),
    AD_33005("33005", "function save success feed", AdType.N),
    AD_44001("44001", "new user gift reward", AdType.MOTIVATIONAL),
    AD_44002("44002", "media pick reward", AdType.MOTIVATIONAL),
    AD_44003("44003", "effects unlock reward", AdType.MOTIVATIONAL),
    AD_44004("44004", "effects unlock reward 2", AdType.MOTIVATIONAL),
    AD_44005("44005", "effects unlock reward 3", AdType.MOTIVATIONAL),
    AD_44009("44009", "transition page reward", AdType.MOTIVATIONAL),
    AD_44010("44010", "first make success reward", AdType.MOTIVATIONAL),
    AD_44011("44011", "effects face change reward", AdType.MOTIVATIONAL),
    AD_44012("44012", "main page reward 1", AdType.MOTIVATIONAL),
    AD_44015("44015", "main page reward 2", AdType.MOTIVATIONAL),
    AD_44016("44016", "close VIP reward", AdType.MOTIVATIONAL),
    AD_55001("55001", "making full-screen video", AdType.FULL)
}
