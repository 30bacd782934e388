package com.selberen.fsa.core.ui.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.disabledColor

/**
 * Outlined text field with its label written above it.
 *
 * The screens name some parameters differently, so each of these pairs is one setting and the
 * second name wins when both are given: value/text, onValueChange/onChange, label/labelText,
 * textStyle/style, singleLine/isSingleLine, isError/isErrorTextField.
 *
 * @param placeHolder text shown inside the empty field
 * @param supportingText shown under the field; with shouldSupportingTextToggle it shows only
 * while the field is in error
 * @param interactionSource lets a read-only field report presses (date and time pickers)
 */
@Composable
fun CustomTextField(
    value: String = "",
    text: String = value,
    onValueChange: (String) -> Unit = {},
    onChange: (String) -> Unit = onValueChange,
    modifier: Modifier = Modifier,
    label: String? = null,
    labelText: String? = label,
    labelStyle: TextStyle = MaterialTheme.typography.labelLarge,
    placeHolder: String? = null,
    textStyle: TextStyle = LocalTextStyle.current,
    style: TextStyle = textStyle,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    singleLine: Boolean = false,
    isSingleLine: Boolean = singleLine,
    isError: Boolean = false,
    isErrorTextField: Boolean = isError,
    leadingIcon: (@Composable () -> Unit)? = null,
    trailingIcon: (@Composable () -> Unit)? = null,
    supportingText: (@Composable () -> Unit)? = null,
    shouldSupportingTextToggle: Boolean = false,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource? = null
) {
    val showSupportingText = !shouldSupportingTextToggle || isErrorTextField

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        if (labelText != null) {
            Text(
                text = labelText,
                modifier = Modifier.padding(bottom = 4.dp),
                color = MaterialTheme.colorScheme.secondary,
                style = labelStyle
            )
        }
        OutlinedTextField(
            value = text,
            onValueChange = onChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = readOnly,
            textStyle = style,
            placeholder = placeHolder?.let { { Text(text = it, style = style) } },
            leadingIcon = leadingIcon,
            trailingIcon = trailingIcon,
            supportingText = if (showSupportingText) supportingText else null,
            isError = isErrorTextField,
            visualTransformation = visualTransformation,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = isSingleLine,
            interactionSource = interactionSource,
            shape = MaterialTheme.shapes.small,
            colors = OutlinedTextFieldDefaults.colors(
                unfocusedBorderColor = disabledColor
            )
        )
    }
}
