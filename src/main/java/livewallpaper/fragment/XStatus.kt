package livewallpaper.fragment

enum class XStatus { Loading, Success, ErrorNetWork }

/** What a view model posts: how the load went, and what it loaded. */
data class XResult<T>(val status: XStatus, val data: T?)
