/*
 * Common type that both question models stored on a recording page implement.
 */
package com.brasavia.pptAssistant.homework.report.entity

interface ITikuQuestion
