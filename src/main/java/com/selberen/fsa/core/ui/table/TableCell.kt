/*
 * Draws one bordered table cell of text in three versions, so tables can be built from fixed-width
 * or weighted cells. Header cells are 50dp tall and use the label style; body cells are 75dp tall
 * and use the body style. The first version takes an explicit width or picks one from the header
 * text or column index. The two RowScope versions share the row's width by weight, and the last of
 * them adds clicking. A cell with an onClick shows blue, underlined text.
 */
package com.selberen.fsa.core.ui.table

import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.selberen.fsa.core.ui.FsaAppTheme
import com.selberen.fsa.core.ui.disabledColor

@Composable
fun TableCell(
    text: String, isHeader: Boolean = false, columnIndex:Int,
    borderRadius: RoundedCornerShape = RoundedCornerShape(0.dp),
    width: Dp?=null,
    onClick: (() -> Unit)? = null
) {
    // Header rows are shorter because they hold only a label.
    val rowHeight= if (isHeader) { 50.dp } else { 75.dp }
    // The first branch whose condition holds picks the width
    val cellWidth= when {
        (width != null) -> {
            width
        }
        (text == "Item" && isHeader || columnIndex == 0) -> {
            140.dp
        }
        (text == "Duration" && isHeader || columnIndex == 2) -> {
            100.dp
        }
        (text == "Quantity" && isHeader || columnIndex == 3) -> {
            100.dp
        }
        (text == "Unit Price" && isHeader || columnIndex == 4) -> {
            90.dp
        }
        (text == "Amount" && isHeader || columnIndex == 5) -> {
            90.dp
        }
        (text == "Taxable?" && isHeader || columnIndex == 6) -> {
            80.dp
        }
        else -> {
            180.dp
        }
    }

    // Body cells keep 75 - 12 - 5 = 58dp of height for text, and header cells keep 50 - 12 - 12 =
    // 26dp.
    val bottomPadding = if (isHeader){12.dp} else {5.dp}

    // The border is applied before the padding, so it outlines the full cell. The clickable is
    // applied after the padding, so only the inner padded area takes taps.
    val modifier = Modifier
        .width(cellWidth)
        .height(rowHeight)
        .border(0.8.dp, disabledColor,borderRadius)
        .padding(start = 12.dp, end = 12.dp, top = 12.dp, bottom =bottomPadding)
        .clickable { onClick?.invoke() }

    val textColor = if (onClick != null) Color.Blue else MaterialTheme.colorScheme.secondary
    val textStyle = if (isHeader) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodyMedium

    // With softWrap off, only explicit line breaks start a second line. Each line is cut off with
    // an ellipsis.
    Text(
        modifier = modifier,
        text = text,
        fontSize = FsaAppTheme.dimens.estimates_table_text_size,
        color = textColor,
        textDecoration = if (onClick != null) TextDecoration.Underline else TextDecoration.None,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
        style = textStyle
    )
}

/**
 * This version has no click handling, so its text always uses the secondary colour.
 */
@Composable
fun RowScope.TableCell(
    text: String,
    weight: Float,
    isHeader: Boolean = false,
    borderRadius: RoundedCornerShape = RoundedCornerShape(0.dp)
) {
    val rowHeight= if (isHeader) { 50.dp } else { 75.dp }

    // The weight sets this cell's share of the row's free width against its siblings. With weights
    // 2 and 1, the cells get two thirds and one third.
    val modifier=Modifier
        .border(0.8.dp, disabledColor,borderRadius)
        .height(rowHeight)
        .weight(weight = weight)
        .padding(12.dp)
    val textColor = MaterialTheme.colorScheme.secondary
    Text(
        text = text,
        fontSize = FsaAppTheme.dimens.estimates_table_text_size,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
        style = if (isHeader) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodyMedium,
        color =textColor,
        modifier = modifier
    )
}

@Composable
fun RowScope.TableCell(
    text: String,
    weight: Float,
    isHeader: Boolean = false,
    borderRadius: RoundedCornerShape = RoundedCornerShape(0.dp),
    onClick: (() -> Unit)? = null
) {
    val rowHeight= if (isHeader) { 50.dp } else { 75.dp }

    // As above, the clickable comes after the padding, so the 12dp inset on every side does not
    // respond to taps.
    val modifier=Modifier
        .border(0.8.dp, disabledColor,borderRadius)
        .height(rowHeight)
        .weight(weight = weight)
        .padding(12.dp)
        .clickable { onClick?.invoke() }
    val textColor = if (onClick != null) Color.Blue  else MaterialTheme.colorScheme.secondary

    val textStyle = if (isHeader) MaterialTheme.typography.labelMedium else MaterialTheme.typography.bodyMedium
    Text(
        text = text,
        fontSize = FsaAppTheme.dimens.estimates_table_text_size,
        textDecoration = if (onClick != null) TextDecoration.Underline else TextDecoration.None,
        overflow = TextOverflow.Ellipsis,
        softWrap = false,
        maxLines = 2,
        style = textStyle,
        color = textColor,
        modifier = modifier
    )
}
