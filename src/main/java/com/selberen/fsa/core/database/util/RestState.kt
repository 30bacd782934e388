/*
 * Three-valued marker for REST state: Dirty, Delete and None.
 */
package com.selberen.fsa.core.database.util

enum class RestState() { Dirty, Delete, None }
