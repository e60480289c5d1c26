/*
 * Share parameters; the server builds its link from section and type.
 */
package sharerequests

class ShareRequest(val type: Int, val id: String?, val section: String?, val title: String?, val image: String?)
