package io.intercom.android.sdk.post

import E.g_2.ColumnMeasurePolicy
import K0.g_2
import Z.m_2
import androidx.compose.foundation.layout.q_2
import androidx.compose.foundation.o_2
import io.intercom.android.sdk.blocks.lib.BlockType
import io.intercom.android.sdk.blocks.lib.models.Block
import io.intercom.android.sdk.models.Part
import io.intercom.android.sdk.survey.block.BlockRenderData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PostActivityContentTest {
    /**
     * Depth-first: the node itself, then each child in order. Null when nothing matches.
     */
    private fun g_2.find(predicate: (g_2) -> Boolean): g_2? =
        if (predicate(this)) this else children.firstNotNullOfOrNull { it.find(predicate) }

    @Test
    fun postBlocksAreLaidOutInAScrollingColumnWithTheSpacingRule() {
        val blocks = listOf(Block(BlockType.PARAGRAPH), Block(BlockType.PARAGRAPH), Block(BlockType.IMAGE))
        val scrollState = o_2(0)
        val composer = m_2()

        PostActivityContent(PostActivityV2(Part(blocks)), scrollState).invoke(composer, 0)

        // The content column is the first node whose measure policy is a column policy.
        val column = composer.j()!!.find { it.measurePolicy is ColumnMeasurePolicy }!!
        // The column has to scroll with the state passed in, not with one of its own.
        assertTrue(column.modifier.elements.any { it is androidx.compose.foundation.m_2.VerticalScroll && it.state === scrollState })
        val laidOut = column.children.drop(1) // the 8dp spacer above the first block
        assertEquals(blocks, laidOut.filter { it.name == "Block" }.map { (it.data as BlockRenderData).block })
        assertEquals(listOf("Block", "Spacer", "Block", "Spacer", "Block", "Spacer"), laidOut.map { it.name })
        // These are the spacers after each block, in order: 0 after the first paragraph, 16 after
        // the second, and 56 after the closing image.
        val spacers = laidOut.filter { it.name == "Spacer" }.map { it.modifier.elements.filterIsInstance<q_2.Height>().single().dp }
        assertEquals(listOf(0f, 16f, 56f), spacers)
    }
}
