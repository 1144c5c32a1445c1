/*
 * Plain holder for app-wide settings. The public no-argument constructor is what bean-style
 * document mappers need to create an instance; the private fields have getters but no setters and
 * read as 0 or false until something fills them.
 */
package com.prisario.earn_money;

/**
 * The app's settings, read from the admin/database document.
 */
public class AdminDatabase {

    private int ticTokToe_coins;
    private int coins_rate;
    private int app_version;
    private boolean update_type_flexible;

    public AdminDatabase(){}

    public int getTicTokToe_coins() {
        return ticTokToe_coins;
    }

    public int getCoins_rate() {
        return coins_rate;
    }

    public int getApp_version() {
        return app_version;
    }

    public boolean isUpdate_type_flexible() {
        return update_type_flexible;
    }
}
