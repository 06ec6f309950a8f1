// Stands in for the Intercom SDK's BlockType: the kinds of block a post is made of.
package io.intercom.android.sdk.blocks.lib

enum class BlockType { PARAGRAPH, IMAGE }
