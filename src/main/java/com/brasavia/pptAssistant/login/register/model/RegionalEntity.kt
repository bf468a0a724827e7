package com.brasavia.pptAssistant.login.register.model

/** A city or district of regionalQuery; [id] is its region code. */
class RegionalEntity(val id: String = "", val areaName: String = "")
