<p>Offline card</p>
