package com.sysania.domain.entities

/**
 * An entry of the main screen's navigator menu: its title and icon resources.
 */
data class MenuItemNav(val title: Int, val icon: Int)
