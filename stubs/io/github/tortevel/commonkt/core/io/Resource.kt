// Stand-in for Resource of the commonkt library: it holds the resource's URL and no more.
package io.github.tortevel.commonkt.core.io

import java.net.URL

/**
 * A resource found at [url].
 */
open class Resource(open val url: URL)
