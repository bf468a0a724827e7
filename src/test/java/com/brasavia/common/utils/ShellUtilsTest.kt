package com.brasavia.common.utils

import org.junit.Assert.assertEquals
import org.junit.Test

/** A shell command run through ShellUtils: its exit code, output and errors. */
class ShellUtilsTest {
    /** More errors than a pipe holds, written before the output: the command still finishes, both kept whole. */
    @Test(timeout = 20000)
    fun aCommandWithLongErrorsFinishes() {
        val result = ShellUtils.execCmd("i=0; while [ \$i -lt 2000 ]; do echo 0123456789012345678901234567890123456789 >&2; i=\$((i+1)); done; echo done", false)
        assertEquals(0, result.code)
        assertEquals("done", result.output)
        assertEquals(2000, result.error.lines().size)
    }
}
