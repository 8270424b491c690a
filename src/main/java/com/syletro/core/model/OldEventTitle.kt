/*
 * Singleton marker for one organizer list row kind; compared by identity.
 */
package com.syletro.core.model

object OldEventTitle : OrgViewType()
