/*
 * Selects whether a template is for an estimate or an invoice.
 */
package com.selberen.fsa.core.database.util

enum class TemplateType {
    Estimate,
    Invoice,
}
