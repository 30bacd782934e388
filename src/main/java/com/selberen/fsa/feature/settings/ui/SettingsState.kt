/*
 * Holds the settings screen's mutable UI values, with defaults for the user's name, role, picture,
 * image, alert flag and technician status.
 */
package com.selberen.fsa.feature.settings.ui

import com.selberen.fsa.core.database.util.ImageMedia
import com.selberen.fsa.core.database.util.TechStatusType

data class SettingsState(
  var userFullName: String = "",
  var role: String = "",
  var userProfilePic: Long? = null,
  var selectedImage: ImageMedia? = null,
  var alertError: Boolean = true,
  var userSelected: Boolean = false,
  var selectedStatus: TechStatusType = TechStatusType.NONE,
)
