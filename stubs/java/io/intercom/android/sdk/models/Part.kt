// Stands in for the Intercom SDK's Part: a conversation part, here a post, with its blocks.
package io.intercom.android.sdk.models

import io.intercom.android.sdk.blocks.lib.models.Block

class Part(val blocks: List<Block>?)
