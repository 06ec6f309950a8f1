// Stands in for the Intercom SDK's Block: one block of a post.
package io.intercom.android.sdk.blocks.lib.models

import io.intercom.android.sdk.blocks.lib.BlockType

class Block(val type: BlockType)
