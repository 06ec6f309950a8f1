// Stands in for the Intercom SDK's PostActivityV2: the screen showing one post part.
package io.intercom.android.sdk.post

import io.intercom.android.sdk.models.Part

class PostActivityV2(val part: Part)
