package com.brasavia.pptAssistant.resourcelib.share_record

/**
 * Posted after a resource was shared into the school; the resource lists reload.
 */
class RefreshShareEvent
