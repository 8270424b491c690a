package com.syletro.organizer.contact

/** One entry of the organizer's feedback types; OrgContactVM.feedbackTypes only signals its arrival. */
class DictionaryItemBean
