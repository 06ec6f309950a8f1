// Stands in for the Intercom SDK's ImageRenderType: how a block's image is drawn.
package io.intercom.android.sdk.survey.block

enum class ImageRenderType { FULL }
