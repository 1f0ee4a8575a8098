/*
 * A menu entry: its title and icon, both held as Int.
 */
package com.sysania.domain.entities

data class MenuItemNav(val title: Int, val icon: Int)
