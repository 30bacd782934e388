package com.selberen.fsa.core.database.entities

/**
 * One skill in the skills lists of FsaUser and WorkRequest, read from the server's JSON and kept
 * as a JSON array in a TEXT column (ListSkillConverter). Every property has a default and may be
 * null, so a skill object with missing, extra or null fields still parses. No @JsonClass: Moshi's
 * Kotlin reflection adapter handles it, and no generated adapter is looked for.
 */
data class SkillSet(
    val id: Long? = null,
    val name: String? = null,
)
