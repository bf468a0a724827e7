/*
 * Declares an empty interface with no members, usable only as a shared marker type.
 */
package com.brasavia.pptAssistant.homework.check.report.entity

interface ITikuQuestion
