/*
 * Renders a button with rounded corners that is full width by default. Its content switches
 * between a small white progress spinner and an optional icon followed by centered text. The
 * caller drives this through isLoading and showLoading. The text style follows
 * FsaAppTheme.orientation, and a preview shows the default state inside MyApplicationTheme.
 */
package com.selberen.fsa.core.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.MyApplicationTheme
import com.selberen.fsa.core.ui.rememberWindowSizeClass
import com.selberen.fsa.core.ui.utils.Orientation

@Composable
fun CustomLoadingButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    buttonText: String,
    onClick: () -> Unit,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    showLoading: Boolean = true,
    isLoading: Boolean = false,
    hasIcon: Boolean = false,
    @DrawableRes icon: Int? = null,
    buttonTextColor: Color? = null,
    enabled: Boolean = true
){
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(5.dp),
        colors = colors
    ){
        // The spinner needs both flags to be true, so with showLoading false, isLoading changes
        // nothing here. The spinner replaces the icon and text entirely, and onClick still fires
        // while loading unless enabled is false.
        if(isLoading && showLoading){
            CircularProgressIndicator(
                modifier = Modifier
                    .padding(horizontal = 6.dp)
                    .size(16.dp),
                color = Color.White,
                strokeWidth = 3.dp
            )
        }else{
            if (hasIcon) {
                // The icon appears only when hasIcon is true and icon is non-null; either one
                // alone draws nothing. Its tint is always onPrimary, even when buttonTextColor is
                // set.
                icon?.let {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = buttonText,
                        modifier = Modifier.padding(end = 8.dp),
                        tint = MaterialTheme.colorScheme.onPrimary
                    )
                }
            }
            // The text color is buttonTextColor when given, otherwise onPrimary.
            Text(
                modifier = Modifier.align(Alignment.CenterVertically),
                text = buttonText,
                style = when(FsaAppTheme.orientation){
                    // Portrait gets bodyMedium; every other orientation value falls through to
                    // bodyLarge.
                    Orientation.Portrait -> MaterialTheme.typography.bodyMedium
                    else -> MaterialTheme.typography.bodyLarge
                },
                color = buttonTextColor ?: MaterialTheme.colorScheme.onPrimary,
                textAlign = TextAlign.Center
            )
        }
    }
}

@Preview
@Composable
fun CustomLoadingButtonPreview(){
    MyApplicationTheme(windowSizeClass = rememberWindowSizeClass()) {
        // Uses only the defaults, so isLoading and hasIcon are false and just the "Login" text is
        // drawn.
        CustomLoadingButton(
            buttonText = "Login",
            onClick = {}
        )
    }
}
