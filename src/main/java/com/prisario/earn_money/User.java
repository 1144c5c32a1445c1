/*
 * Holds one user's profile and reward-app state as a plain data object. Identity strings are set
 * once through the four-argument constructor. The coin balance and the per-activity counters
 * change through setters. Date, referral and daily flags are read through getters. The no-argument
 * constructor keeps every field default and leaves the four identity strings null.
 */
package com.prisario.earn_money;

public class User {

    private String name;
    private String email;
    private String refer_code;
    private String deviceId;
    /**
     * Every new user starts with 50 coins, since neither constructor touches this initializer;
     * setCoins overwrites the balance without any range check.
     */
    private int coins = 50;
    private int spin_count = 0;
    private int scratchCard_count = 0;
    private int mathQuiz_count = 0;
    private int ticTacToe_count = 0;
    /**
     * These four fields are package-private; apart from daily_checked they have no setter, so only
     * code in this package can change them.
     */
    String referred_by;
    /**
     * Stays this all-zero date string until code in this package assigns a real one.
     */
    String last_active_date = "00/00/0000";
    boolean daily_checked = false;
    boolean promo_apps_installed = false;
    /**
     * Kept as an int count rather than a flag.
     */
    private int vpnWasNotConnected = 0;

    public User(){}

    /**
     * Email, refer code and device id have no setters, so they keep the values passed here.
     */
    public User(String name, String email, String refer_code, String deviceId) {
        this.name = name;
        this.email = email;
        this.refer_code = refer_code;
        this.deviceId = deviceId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEmail() {
        return email;
    }

    public String getRefer_code() {
        return refer_code;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getSpin_count() {
        return spin_count;
    }

    public void setSpin_count(int spin_count) {
        this.spin_count = spin_count;
    }

    public int getScratchCard_count() {
        return scratchCard_count;
    }

    public void setScratchCard_count(int scratchCard_count) {
        this.scratchCard_count = scratchCard_count;
    }

    public int getTicTacToe_count() {
        return ticTacToe_count;
    }

    public void setTicTacToe_count(int ticTacToe_count) {
        this.ticTacToe_count = ticTacToe_count;
    }

    public int getMathQuiz_count() {
        return mathQuiz_count;
    }

    public void setMathQuiz_count(int mathQuiz_count) {
        this.mathQuiz_count = mathQuiz_count;
    }

    public String getLast_active_date() {
        return last_active_date;
    }

    public String getReferred_by() {
        return referred_by;
    }

    public boolean isDaily_checked() {
        return daily_checked;
    }

    public void setDaily_checked(boolean daily_checked) {
        this.daily_checked = daily_checked;
    }

    public boolean isPromo_apps_installed() {
        return promo_apps_installed;
    }

    public int getVpnWasNotConnected() {
        return vpnWasNotConnected;
    }

    public void setVpnWasNotConnected(int vpnWasNotConnected) {
        this.vpnWasNotConnected = vpnWasNotConnected;
    }
}
