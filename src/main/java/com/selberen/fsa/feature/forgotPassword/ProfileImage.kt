package com.selberen.fsa.feature.forgotPassword

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.selberen.fsa.R

/**
 * The small user icon shown at the start of the username field; text describes it for
 * accessibility.
 */
@Composable
fun ProfileImage(text: String) {
    Icon(
        painter = painterResource(R.drawable.user),
        contentDescription = text
    )
}
